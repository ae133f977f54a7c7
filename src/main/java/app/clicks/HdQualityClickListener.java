package app.clicks;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import toast.ToastHelper;

public final class HdQualityClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    @Override
    public final void onClick(View view) {
        // The selection changes only when hdUrl is non-null. Otherwise the previous state is kept
        // and a toast is shown.
        if (player.hdUrl != null) {
            // ClickHandler's download case matches on the literal "hd". The audio option is always
            // cleared here.
            player.quality = "hd";
            sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
            hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
            audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
        } else {
            ToastHelper.makeText(player, R.string.quality_not_available).show();
        }
    }

    public HdQualityClickListener(VideoPlayer videoPlayer, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio) {
        this.player = videoPlayer;
        this.sdRadio = sdRadio;
        this.hdRadio = hdRadio;
        this.audioRadio = audioRadio;
    }
}
