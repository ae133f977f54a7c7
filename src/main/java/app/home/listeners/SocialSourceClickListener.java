/*
 * Opens the HomeFragment's site download dialog, for Instagram when variant is 0 and for Ifunny
 * for any other value.
 */
package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

public final class SocialSourceClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeFragment homeFragment;

    public SocialSourceClickListener(HomeFragment fragment, int variant) {
        this.variant = variant;
        this.homeFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                // The label passed is the site name that showSiteDownloadDialog receives.
                homeFragment.showSiteDownloadDialog("Instagram");
                return;
            default:
        homeFragment.showSiteDownloadDialog("Ifunny");
        }
    }
}
