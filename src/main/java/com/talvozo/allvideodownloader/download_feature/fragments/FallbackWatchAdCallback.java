package com.talvozo.allvideodownloader.download_feature.fragments;

import android.util.Log;

import ads.AdManager;
import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.Api.Resp;

import retrofit2.Response;

/**
 * Opens the player once this ad callback fires, for a sheet built by FallbackResponseCallback,
 * after resetting the shared ad state.
 */
public final class FallbackWatchAdCallback extends FullScreenContentCallback {
    public final FallbackResponseCallback parent;
    public final Response response;

    public FallbackWatchAdCallback(FallbackResponseCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        // FallbackResponseCallback opens its sheet only when the HD URL is non-null, so that sheet
        // always takes the HD branch.
        if (((Resp) this.response.body()).getLinks().getHdUrl() != null) {
            this.parent.fragment.openVideoPlayer(((Resp) this.response.body()).getLinks().getHdUrl(), (Resp) this.response.body());
        } else {
            this.parent.fragment.openVideoPlayer(((Resp) this.response.body()).getLinks().getSdUrl(), (Resp) this.response.body());
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String str = "TAG";
        Log.d(str, "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        String str = "TAG";
        Log.d(str, "The ad was shown.");
    }
}
