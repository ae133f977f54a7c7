package app.dailymotion.ui;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;

import toast.ToastHelper;

import retrofit2.Response;

/**
 * Audio option of the quality sheet: selects "audio" and moves the on mark to the third view.
 */
public final class AudioQualityClickListener implements View.OnClickListener {
    public final DailymotionInfoCallback callback;
    public final Response response;
    public final ImageView sdView;
    public final ImageView hdView;
    public final ImageView audioView;

    public AudioQualityClickListener(DailymotionInfoCallback dailymotionInfoCallback, Response response, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.callback = dailymotionInfoCallback;
        this.response = response;
        this.sdView = imageView;
        this.hdView = imageView2;
        this.audioView = imageView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailymotionInfoCallback dailymotionInfoCallback = this.callback;
        Response response = this.response;
        View view2 = this.sdView;
        View view3 = this.hdView;
        View view4 = this.audioView;
        dailymotionInfoCallback.getClass();
        // Availability is judged by the size string being non-null; otherwise the selection stays
        // and a toast is shown.
        if (((Resp) response.body()).getLinks().getAudioSizeMbs() != null) {
            dailymotionInfoCallback.videoPlayer.videoId = "audio";
            view2.setBackgroundResource(R.drawable.ic_radio_off);
            view3.setBackgroundResource(R.drawable.ic_radio_off);
            view4.setBackgroundResource(R.drawable.ic_radio_on);
            return;
        }
        ToastHelper.makeText(dailymotionInfoCallback.videoPlayer, R.string.quality_not_available).show();
    }
}
