/*
 * Opens the video player once a full-screen ad is over, whether the user dismissed it or it never
 * showed. The shared ad state in AdState and AdManager is reset first. The captured Retrofit
 * response then decides which link the parent's fragment plays. A failure to show goes through the
 * same dismissal path, so the player opens either way.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.Api.Resp;

import retrofit2.Response;

/**
 * Runs after the ad closes for a sheet built by PinterestLinksCallback. It opens the player for
 * the video, preferring HD.
 */
public final class PinterestWatchAdCallback extends FullScreenContentCallback {
    /**
     * Supplies the fragment whose openVideoPlayer is called.
     */
    public final PinterestLinksCallback parent;

    /**
     * Kept as a raw type and cast to Resp at each use. The whole body goes to the player along
     * with the chosen URL.
     */
    public final Response response;

    public PinterestWatchAdCallback(PinterestLinksCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Ad dismissed: reset the shared ad state.
        adstate.AdState.adShowing = false;
        // Resetting to 1 restarts the count that BottomNavListener checks for multiples of 3.
        adstate.AdState.adCounter = 1;
        AdManager.interstitialAd = null;

        // The SD link is used only when the HD link is null. The body and links are dereferenced
        // without a null check.
        if (((Resp) response.body()).getLinks().getHdUrl() != null) {
            parent.homeFragment.openVideoPlayer(((Resp) response.body()).getLinks().getHdUrl(), (Resp) response.body());
        } else {
            parent.homeFragment.openVideoPlayer(((Resp) response.body()).getLinks().getSdUrl(), (Resp) response.body());
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed ad still resets the shared state and opens the player.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
