/*
 * Full-screen ad callback for playback. When the ad closes, or fails to show, it clears the shared
 * ad flags and the held interstitial, then plays the fragment's processed URL.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.util.Log;

import ads.AdManager;

import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallback extends FullScreenContentCallback {
    public final HomeFragment fragment;

    public AdCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // Resets the ad state and opens the video player.
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        fragment.openVideoPlayer(fragment.processedUrl);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed show takes the same path as a dismissal, so the player still opens when no ad
        // appears.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
