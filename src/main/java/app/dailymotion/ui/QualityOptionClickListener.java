package app.dailymotion.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.ResponseCallback;

import toast.ToastHelper;

import retrofit2.Callback;
import retrofit2.Response;

// Type 0 handles the SD option of the Dailymotion dialog, any other type the audio option of the home screen dialog.
public final class QualityOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch and so the type callback must be cast to.
     */
    public final int listenerType;
    public final Callback callback;
    public final Response response;
    /**
     * For type 0 the views arrive in SD, HD, audio order as DailymotionInfoCallback passes them.
     */
    public final ImageView firstView;
    public final ImageView secondView;
    public final ImageView thirdView;

    public QualityOptionClickListener(Callback callback, Response response, ImageView imageView, ImageView imageView2, ImageView imageView3, int i) {
        this.listenerType = i;
        this.callback = callback;
        this.response = response;
        this.firstView = imageView;
        this.secondView = imageView2;
        this.thirdView = imageView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.listenerType) {
            case 0:
                DailymotionInfoCallback dailymotionInfoCallback = (DailymotionInfoCallback) this.callback;
                Response response = this.response;
                View view2 = this.firstView;
                View view3 = this.secondView;
                View view4 = this.thirdView;
                dailymotionInfoCallback.getClass();
                // The response must carry a body with links; a missing one throws
                // NullPointerException here.
                if (((Resp) response.body()).getLinks().getSdSizeMbs() == null) {
                    ToastHelper.makeText(dailymotionInfoCallback.videoPlayer, R.string.quality_not_available).show();
                    return;
                }
                // Only the first view gets the on mark, and the selection becomes "sd".
                view2.setBackgroundResource(R.drawable.ic_radio_on);
                view3.setBackgroundResource(R.drawable.ic_radio_off);
                view4.setBackgroundResource(R.drawable.ic_radio_off);
                dailymotionInfoCallback.videoPlayer.videoId = "sd";
                return;
            // Here audio is tested by a byte count of zero rather than a null size string, and the
            // third view gets the on mark.
            default:
                ResponseCallback responseCallback = (ResponseCallback) this.callback;
                Response response2 = this.response;
                View view5 = this.firstView;
                View view6 = this.secondView;
                View view7 = this.thirdView;
                responseCallback.getClass();
                if (((Resp) response2.body()).getLinks().getAudioSizeBytes() != 0) {
                    responseCallback.homeFragment.savedUrl = "audio";
                    view5.setBackgroundResource(R.drawable.ic_radio_off);
                    view6.setBackgroundResource(R.drawable.ic_radio_off);
                    view7.setBackgroundResource(R.drawable.ic_radio_on);
                    return;
                }
                // Unavailable audio is reported through the fragment's context, not the player.
                Toast.makeText(responseCallback.homeFragment.context, responseCallback.homeFragment.context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
