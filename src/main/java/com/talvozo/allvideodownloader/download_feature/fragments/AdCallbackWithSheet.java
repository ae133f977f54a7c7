package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.util.Log;

import ads.AdManager;

import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.a_2;

public final class AdCallbackWithSheet extends FullScreenContentCallback {
    public final HomeFragment fragment;

    public final a_2 sheetDialog;

    public AdCallbackWithSheet(HomeFragment homeFragment, a_2 dialog) {
        this.fragment = homeFragment;
        this.sheetDialog = dialog;
    }

    // Resets the ad state and continues with the download.
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        HomeFragment homeFragment = this.fragment;
        homeFragment.startDownloadService(homeFragment.file_size, "mp4", homeFragment.processedUrl, "fb_video");
        a_2 bottomSheet = this.sheetDialog;
        if (bottomSheet != null && bottomSheet.isShowing()) {
            this.sheetDialog.dismiss();
        }
        Dialog coreDialog = this.fragment.secondaryDialog;
        if (coreDialog != null && coreDialog.isShowing()) {
            this.fragment.secondaryDialog.dismiss();
        }
        this.fragment.openDownloads();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
