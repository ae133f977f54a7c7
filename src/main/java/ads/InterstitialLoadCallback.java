/*
 * Writes each load outcome into the shared AdManager.interstitialAd slot.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the interstitial that finished loading in AdManager, or clears it when loading failed. */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed reload also drops any ad kept from an earlier success, so the slot holds no ad
        // after a failure.
        AdManager.interstitialAd = null;
    }
}
