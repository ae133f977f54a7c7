/*
 * Runs one of three home-screen actions picked by variant: 0 dismisses the fragment's download
 * dialog, 1 opens the site dialog for Dailymotion, and any other value empties the URL input.
 */
package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeFragment homeFragment;

    public HomeActionClickListener(HomeFragment fragment, int variant) {
        this.variant = variant;
        this.homeFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                // downloadDialog must be non-null here, since dismiss is called without a check.
                homeFragment.downloadDialog.dismiss();
                return;
            case 1:
                homeFragment.showSiteDownloadDialog("Dailymotion");
                return;
            default:
        homeFragment.urlInput.getText().clear();
        }
    }
}
