package app.clicks;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import toast.ToastHelper;

public final class HdQualityClickListener implements View.OnClickListener {
    public final VideoPlayer player;
    public final ImageView sdButton;
    public final ImageView hdButton;
    public final ImageView autoButton;

    @Override
    public final void onClick(View view) {
        // The selection changes only when hdUrl is non-null. Otherwise the previous state is kept
        // and a toast is shown.
        if (player.hdUrl != null) {
            // ClickHandler's download case matches on the literal "hd". The auto option is always
            // cleared here.
            player.quality = "hd";
            sdButton.setBackgroundResource(R.drawable.ic_radio_off);
            hdButton.setBackgroundResource(R.drawable.ic_radio_on);
            autoButton.setBackgroundResource(R.drawable.ic_radio_off);
        } else {
            ToastHelper.makeText(player, R.string.quality_not_available).show();
        }
    }

    public HdQualityClickListener(VideoPlayer videoPlayer, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.player = videoPlayer;
        this.sdButton = imageView;
        this.hdButton = imageView2;
        this.autoButton = imageView3;
    }
}
