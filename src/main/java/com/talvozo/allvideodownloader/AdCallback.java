/*
 * Handles the events of a full-screen ad shown before a download. When the ad is dismissed or
 * fails to show, it resets the shared ad state, starts the download that matches the player's
 * chosen quality, and closes the bottom sheet passed in.
 */
package com.talvozo.allvideodownloader;

import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adstate.AdState;

public final class AdCallback extends FullScreenContentCallback {
    public final BottomSheetDialog dialog;
    public final VideoPlayer videoPlayer;

    public AdCallback(VideoPlayer player, BottomSheetDialog dialog) {
        videoPlayer = player;
        this.dialog = dialog;
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        // The shared ad flags and the stored interstitial are cleared first, so they are reset
        // before the download begins.
        AdState.adShowing=false;
        AdState.adCounter=1;
        AdManager.interstitialAd = null;
        // When quality matches neither "sd" nor "hd", for example when it is null, no download
        // starts, but the dialog is still closed.
        if (videoPlayer.quality == "sd") {
            videoPlayer.startDownload(videoPlayer.sdSizeBytes, "mp4", videoPlayer.sdUrl, videoPlayer.appTitle);
        } else if (videoPlayer.quality == "hd") {
            videoPlayer.startDownload(videoPlayer.hdSizeBytes, "mp4", videoPlayer.hdUrl, videoPlayer.appTitle);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed show goes down the same path as a dismissal, so the download still starts
        // without the ad.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
