package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * Mode 0 opens the site download dialog for Pinterest; any other mode opens
 * the Dailymotion screen.
 */
public final class PinterestShortcutClick implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int mode;

    public PinterestShortcutClick(HomeFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {

        // Mode 0 is the only value that opens the Pinterest dialog.
        switch (mode) {case 0:

            fragment.showSiteDownloadDialog("Pinterest");




        return;
            // Every other mode lands here, negatives included. Being the last case, it needs no
            // return.
            default:

                fragment.openDailymotionScreen();
    }

    }
}
