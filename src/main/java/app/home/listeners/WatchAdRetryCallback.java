/*
 * Ends the interstitial shown before playback on the watch screen. It clears the ad state, resets
 * the counter to 1 and opens the player on the fragment's video URL. A failed show takes the same
 * path.
 */
package app.home.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

import ads.AdManager;
import adstate.AdState;

public final class WatchAdRetryCallback extends FullScreenContentCallback {
    public final WatchFragment fragment;

    public WatchAdRetryCallback(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;

        // Open video player when ad is dismissed
        fragment.openVideoPlayer(fragment.videoUrl);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Routing failure through the dismiss handler means playback opens whether or not the ad
        // appeared.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
