/*
 * Requests interstitials into one static slot; the result of each load arrives later through
 * InterstitialLoadCallback.
 */
package ads;

import android.content.Context;

import adstate.AdState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the app's interstitial. The loaded ad is kept in interstitialAd, shared by every screen,
 * and each caller clears it once the ad has been dismissed.
 */
public final class AdManager {
    /**
     * Static, so all AdManager instances share it. It is null until a load succeeds and after a
     * load fails.
     */
    public static InterstitialAd interstitialAd;

    public final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    /** Requests a new interstitial unless ads have been removed by a purchase. */
    public void loadAd() {
        if (!AdState.isPurchased) {
            // Returns at once. With isPurchased set, no request is made and interstitialAd keeps
            // whatever it held.
            InterstitialAd.load(context, AdState.interstitialUnitId, new AdRequest(new AdRequest.Builder()), new InterstitialLoadCallback());
        }
    }
}
