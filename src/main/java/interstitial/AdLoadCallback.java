package interstitial;

import ads.AdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Keeps the interstitial that finished loading in AdManager, or clears it when loading failed. */
public class AdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        AdManager.interstitialAd = null;
    }
}
