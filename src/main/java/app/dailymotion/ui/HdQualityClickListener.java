/*
 * Handles a tap on the HD row of the download sheet. If the response lists an HD size, it records
 * "hd" as the player's selected format and moves the radio mark to the HD image; otherwise it
 * shows a not-available toast. The format stored here is what DownloadClickListener reads when the
 * download button is tapped.
 */
package app.dailymotion.ui;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;

import toast.ToastHelper;

import retrofit2.Response;

public final class HdQualityClickListener implements View.OnClickListener {
    public final DailymotionInfoCallback callback;
    public final Response<Resp> response;
    public final ImageView sdView;
    public final ImageView hdView;
    public final ImageView audioView;

    public HdQualityClickListener(DailymotionInfoCallback dailymotionInfoCallback, Response<Resp> response, ImageView sdImage, ImageView hdImage, ImageView audioImage) {
        this.callback = dailymotionInfoCallback;
        this.response = response;
        this.sdView = sdImage;
        this.hdView = hdImage;
        this.audioView = audioImage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null HD size counts as no HD format, and in that case the selection and the radio
        // images stay as they were.
        if (response.body().getLinks().getHdSizeMbs() != null) {
            callback.videoPlayer.selectedFormat = "hd";
            sdView.setBackgroundResource(R.drawable.ic_radio_off);
            hdView.setBackgroundResource(R.drawable.ic_radio_on);
            audioView.setBackgroundResource(R.drawable.ic_radio_off);
            return;
        }
        ToastHelper.makeText(callback.videoPlayer, R.string.quality_not_available).show();
    }
}
