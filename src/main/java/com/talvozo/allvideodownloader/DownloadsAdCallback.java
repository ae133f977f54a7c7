/*
 * Full-screen ad callback for MainActivity. Whether the interstitial closes or fails to show, it
 * resets the shared ad state, swaps the current destination for downloads and asks for a review.
 */
package com.talvozo.allvideodownloader;

import android.util.Log;
import android.view.View;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adstate.AdState;

/**
 * onAdDismissedFullScreenContent() clears adShowing, sets adCounter to 1, drops the interstitial and hides nativeAdLayout. It
 * then calls navController.popBackStack() before opening downloads, and starts the review flow.
 */
public final class DownloadsAdCallback extends FullScreenContentCallback {
    private final MainActivity activity;

    public DownloadsAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        MainActivity.nativeAdLayout.setVisibility(View.GONE);

        // Popping first makes downloads replace the current destination instead of stacking on top
        // of it.
        activity.navController.popBackStack();
        activity.navController.navigate(R.id.downloads, null);


        activity.startReviewFlow();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed show runs the dismissal path, so the user still reaches downloads without an
        // ad.
        onAdDismissedFullScreenContent();

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
