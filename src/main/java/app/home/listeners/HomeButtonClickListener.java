/*
 * Routes a home-screen button click by mode. Mode 0 opens the fragment's Dailymotion screen, and
 * any other mode opens the site download dialog for Veoh.
 */
package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public HomeButtonClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.openDailymotionScreen();
                return;
            default:
                this.fragment.showSiteDownloadDialog("Veoh");
                return;
        }
    }
}
