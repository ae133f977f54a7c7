package com.talvozo.allvideodownloader.download_feature.fragments;

import android.util.Log;

import ads.AdManager;
import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.Api.Resp;

import retrofit2.Response;

/**
 * Opens the player for the response's stream once this ad callback fires, after resetting the
 * shared ad state.
 */
public final class WatchVideoAdCallback extends FullScreenContentCallback {
    public final DownloadInfoCallback parent;
    public final Response response;

    public WatchVideoAdCallback(DownloadInfoCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        // HD wins when present. DownloadInfoCallback only opens its sheet when HD or SD has a URL,
        // so the SD branch gets a non-null URL.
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
