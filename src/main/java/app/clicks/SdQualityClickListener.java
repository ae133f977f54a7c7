/*
 * Selects SD quality in the VideoPlayer's quality sheet when an SD URL exists, turning the SD
 * radio on and the HD and audio radios off.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import toast.ToastHelper;

public final class SdQualityClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    /**
     * The audio radio is only cleared here; no audio quality value is ever set.
     */
    public final ImageView audioRadio;

    @Override
    public final void onClick(View view) {
        // The selection changes only when sdUrl is non-null. Otherwise the radios and
        // quality keep their previous state and a toast is shown.
        if (player.sdUrl != null) {
            sdRadio.setBackgroundResource(R.drawable.ic_radio_on);
            hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
            audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
            // ClickHandler type 1 compares quality against the literal "sd", which picks sdUrl and
            // sdSizeBytes for the download.
            player.quality = "sd";
        } else {
            ToastHelper.makeText(player, R.string.quality_not_available).show();
        }
    }

    public SdQualityClickListener(VideoPlayer videoPlayer, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio) {
        this.player = videoPlayer;
        this.sdRadio = sdRadio;
        this.hdRadio = hdRadio;
        this.audioRadio = audioRadio;
    }
}
