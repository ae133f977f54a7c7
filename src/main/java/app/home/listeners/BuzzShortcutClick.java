package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * Mode 0 opens the site download dialog for Buzz; any other mode opens the
 * Dailymotion screen.
 */
public final class BuzzShortcutClick implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int mode;

    public BuzzShortcutClick(HomeFragment fragment,int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {

        // Mode 0 is the only value that opens the Buzz dialog.
        switch (mode) {case 0:

            fragment.showSiteDownloadDialog("Buzz");




        return;
            // Every other mode opens the Dailymotion screen, negatives included.
            default:

                fragment.openDailymotionScreen();
        return;
    }
    }
}
