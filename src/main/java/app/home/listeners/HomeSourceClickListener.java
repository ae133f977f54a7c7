package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * Routes a home-screen click by mode. Mode 0 opens the site download dialog for Facebook, mode 1
 * opens the Dailymotion screen, and any other mode shows a short quality-not-available toast.
 */
public final class HomeSourceClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeSourceClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.showSiteDownloadDialog("Facebook");
                return;
            case 1:
                this.fragment.openDailymotionScreen();
                return;
            // Every mode other than 0 and 1 lands here, so a new mode value needs its own case
            // above this default.
            default:
                Context context = this.fragment.context;
                Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
