/*
 * Ad listener for the watch action of the Instagram sheet. When the interstitial closes or cannot
 * be shown, it resets the shared ad flags and the held interstitial. It then opens the fragment's
 * video player with a stream URL and the full Resp. The body of the raw Response is cast to Resp
 * on every read.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.util.Log;

import ads.AdManager;
import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.Api.Resp;

import retrofit2.Response;

/**
 * Opens the player once this ad callback fires, for a sheet built by InstagramLinksCallback,
 * after resetting the shared ad state.
 */
public final class InstagramWatchAdCallback extends FullScreenContentCallback {
    public final InstagramLinksCallback parent;
    public final Response response;

    public InstagramWatchAdCallback(InstagramLinksCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        // adCounter is set back to 1 both on dismiss and, through the failure handler, on a failed
        // show.
        AdState.adCounter = 1;
        // Drops the interstitial AdManager was holding once it has been used.
        AdManager.interstitialAd = null;
        // InstagramLinksCallback opens its sheet only when the HD URL is non-null, so that sheet
        // always takes the HD branch.
        if (((Resp) this.response.body()).getLinks().getHdUrl() != null) {
            this.parent.fragment.openVideoPlayer(((Resp) this.response.body()).getLinks().getHdUrl(), (Resp) this.response.body());
        } else {
            this.parent.fragment.openVideoPlayer(((Resp) this.response.body()).getLinks().getSdUrl(), (Resp) this.response.body());
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // The player opens even when the ad fails, because the failure goes through the same
        // dismiss handler.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
