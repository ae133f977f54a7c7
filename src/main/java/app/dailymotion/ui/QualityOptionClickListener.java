/*
 * Row listener whose behaviour depends on its type. For type 0 it casts the callback to
 * DailymotionInfoCallback and selects SD on the player when the reply lists an SD size. For any
 * other type it casts the callback to ThreadsLinksCallback and selects audio on that callback's
 * home fragment when the audio size in bytes is nonzero. When the chosen quality is missing, each
 * branch shows a not-available toast and changes nothing.
 */
package app.dailymotion.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsLinksCallback;

import toast.ToastHelper;

import retrofit2.Callback;
import retrofit2.Response;

// Type 0 handles the SD option of the Dailymotion dialog, any other type the audio option of the home screen dialog.
public final class QualityOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only the value 0 gets its own branch.
     */
    public final int listenerType;
    /**
     * Stored as a raw Callback; its actual class must match the type, or the cast in onClick
     * throws ClassCastException.
     */
    public final Callback callback;
    public final Response<Resp> response;
    /**
     * Radio images in row order; type 0 marks the first and any other type marks the third.
     */
    public final ImageView firstView;
    public final ImageView secondView;
    public final ImageView thirdView;

    public QualityOptionClickListener(Callback callback, Response<Resp> response, ImageView firstImage, ImageView secondImage, ImageView thirdImage, int type) {
        this.listenerType = type;
        this.callback = callback;
        this.response = response;
        this.firstView = firstImage;
        this.secondView = secondImage;
        this.thirdView = thirdImage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.listenerType) {
            case 0:
                DailymotionInfoCallback dailymotionInfoCallback = (DailymotionInfoCallback) this.callback;
                // SD availability depends on a non-null size string, while audio below depends on
                // a nonzero byte count.
                if (response.body().getLinks().getSdSizeMbs() == null) {
                    ToastHelper.makeText(dailymotionInfoCallback.videoPlayer, R.string.quality_not_available).show();
                    return;
                }
                firstView.setBackgroundResource(R.drawable.ic_radio_on);
                secondView.setBackgroundResource(R.drawable.ic_radio_off);
                thirdView.setBackgroundResource(R.drawable.ic_radio_off);
                dailymotionInfoCallback.videoPlayer.selectedFormat = "sd";
                return;
            default:
                ThreadsLinksCallback responseCallback = (ThreadsLinksCallback) this.callback;
                if (response.body().getLinks().getAudioSizeBytes() != 0) {
                    responseCallback.homeFragment.selectedQuality = "audio";
                    firstView.setBackgroundResource(R.drawable.ic_radio_off);
                    secondView.setBackgroundResource(R.drawable.ic_radio_off);
                    thirdView.setBackgroundResource(R.drawable.ic_radio_on);
                    return;
                }
                // The string is looked up through the fragment's context resources before the
                // toast is built.
                Toast.makeText(responseCallback.homeFragment.context, responseCallback.homeFragment.context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
