/*
 * Full-screen ad callback used when a download is chosen from a bottom sheet. After the ad closes,
 * or fails to show, it clears the shared ad flags and starts the download service with the
 * fragment's size and URL. It then closes the sheet and the fragment's secondary dialog and moves
 * to the downloads view.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.util.Log;

import ads.AdManager;

import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AdCallbackWithSheet extends FullScreenContentCallback {
    public final HomeFragment fragment;

    public final BottomSheetDialog sheetDialog;

    public AdCallbackWithSheet(HomeFragment homeFragment, BottomSheetDialog dialog) {
        this.fragment = homeFragment;
        this.sheetDialog = dialog;
    }

    // Resets the ad state and continues with the download.
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        // The extension and name are fixed as mp4 and fb_video; only the size and the URL come
        // from the fragment.
        fragment.startDownloadService(fragment.fileSizeBytes, "mp4", fragment.processedUrl, "fb_video");
        BottomSheetDialog bottomSheet = this.sheetDialog;
        // Each dialog is dismissed only if it exists and is still showing, so a null or already
        // closed dialog is skipped.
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
        // Falling through to the dismissal path means the download still starts when the ad cannot
        // be shown.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
