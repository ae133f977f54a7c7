/*
 * Reacts to the full-screen ad shown for a tab click. When the ad is dismissed or fails to show,
 * it resets the shared ad state and moves the view pager to the tapped tab, so the tab switch
 * waits until the ad is gone.
 */
package app.dailymotion.ui;

import android.util.Log;

import ads.AdManager;

import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    /**
     * Pager page to select after the ad closes.
     */
    public final int position;
    public final CategoryTabClickListener tabClickListener;

    public AdDismissCallback(CategoryTabClickListener tabClickListener, int pagePosition) {
        this.tabClickListener = tabClickListener;
        this.position = pagePosition;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // Resets the global ad state: the showing flag is cleared, the used ad is dropped, and the
        // counter goes back to 1.
        AdState.adShowing = false;
        AdManager.interstitialAd = null;
        AdState.adCounter = 1;
        this.tabClickListener.fragment.viewPager.setCurrentItem(this.position);
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        Log.d("adchk", " completed_frag failed to show\"");
        // A failed show takes the same path as a dismissal, so the user still reaches the chosen
        // page.
        onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        Log.d("adchk", "completed_frag ad show\"");
        Log.d("TAG", "The ad was shown.");
    }
}
