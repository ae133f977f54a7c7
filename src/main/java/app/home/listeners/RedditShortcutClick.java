package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

/**
 * Mode 0 opens the site download dialog for Reddit, mode 1 opens the
 * Dailymotion screen, any other mode dismisses the secondary dialog.
 */
public final class RedditShortcutClick implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int mode;

    public RedditShortcutClick(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Only 0 and 1 have their own cases.
        switch (mode) {case 0:
            fragment.showSiteDownloadDialog("Reddit");
        return;
            case 1:
                fragment.openDailymotionScreen();
                return;
            // Every other mode, negatives included, dismisses secondaryDialog without a null
            // check, so it must already exist.
            default:
                fragment.secondaryDialog.dismiss();
    }
    }
}
