/*
 * Full-screen ad callback. On dismissal or a failed show, it resets the shared ad state, replaces
 * the current destination with homeFragment and starts the review flow.
 */
package com.talvozo.allvideodownloader;

import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adstate.AdState;

/**
 * onAdDismissedFullScreenContent() clears adShowing, sets adCounter to 1 and drops the static interstitial. It then calls
 * navController.popBackStack(), opens homeFragment and starts the review flow.
 */
public final class HomeAdCallback extends FullScreenContentCallback {
    private final MainActivity activity;

    public HomeAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        // The pop comes before navigate, so homeFragment takes the popped destination's place on
        // the back stack.
        activity.navController.popBackStack();
        activity.navController.navigate(R.id.homeFragment, null);

        activity.startReviewFlow();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Failure reuses the dismissal path, so the user still lands on homeFragment.
        onAdDismissedFullScreenContent();

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
