package app.home.listeners;

import android.view.View;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.AdCallback;

import ads.AdManager;
import adstate.AdState;

/**
 * Variant 0 opens the site dialog. Any other value opens the player on processedUrl, sometimes after
 * an interstitial.
 */
public final class TwitterClickListener implements View.OnClickListener {
    public final int variant;
    public final HomeFragment homeFragment;

    public TwitterClickListener(HomeFragment fragment, int variant) {
        this.variant = variant;
        this.homeFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                homeFragment.showSiteDownloadDialog("Twitter");
                return;
            default: {
                int counter = AdState.adCounter;
                // On a multiple of 3 with a loaded ad, AdCallback takes over and no navigation
                // happens here. With no ad, navigation is immediate and the counter advances.
                if (counter % 3 == 0) {
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(homeFragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new AdCallback(homeFragment));
                        return;
                    }
                    AdState.adCounter++;
                } else {
                    // Otherwise even counts also load the helper ad, and the counter always
                    // advances before navigation.
                    if (counter % 2 == 0) {
                        homeFragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                }
                homeFragment.openVideoPlayer(homeFragment.processedUrl);
            }
        }
    }
}
