package app.clicks;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import toast.ToastHelper;

public final class SdQualityClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public final ImageView sdButton;
    public final ImageView hdButton;
    public final ImageView autoButton;

    @Override
    public final void onClick(View view) {
        // The selection changes only when sdUrl is non-null. Otherwise the radios and
        // quality keep their previous state and a toast is shown.
        if (player.sdUrl != null) {
            sdButton.setBackgroundResource(R.drawable.ic_radio_on);
            hdButton.setBackgroundResource(R.drawable.ic_radio_off);
            autoButton.setBackgroundResource(R.drawable.ic_radio_off);
            // ClickHandler's download case matches on this literal.
            player.quality = "sd";
        } else {
            ToastHelper.makeText(player, R.string.quality_not_available).show();
        }
    }

    public SdQualityClickListener(VideoPlayer videoPlayer, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.player = videoPlayer;
        this.sdButton = imageView;
        this.hdButton = imageView2;
        this.autoButton = imageView3;
    }
}
