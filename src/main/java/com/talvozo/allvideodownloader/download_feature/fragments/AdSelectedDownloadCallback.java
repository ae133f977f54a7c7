package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;

import retrofit2.Response;

/**
 * Runs after the ad closes. It starts the download for the quality held in savedUrl, closes both
 * dialogs, then opens the downloads screen.
 */
public final class AdSelectedDownloadCallback extends FullScreenContentCallback {
    public final FallbackResponseCallback2 fallbackResponseCallback;
    public final Response response;
    public final TextView titleView;
    public final BottomSheetDialog bottomSheet;

    public AdSelectedDownloadCallback(FallbackResponseCallback2 fallbackResponseCallback2, Response response, TextView titleView, BottomSheetDialog bottomSheetDialog) {
        this.fallbackResponseCallback = fallbackResponseCallback2;
        this.response = response;
        this.titleView = titleView;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Ad dismissed: reset the shared ad state.
        adstate.AdState.adShowing = false;
        adstate.AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        String url = "";
        String savedUrl4 = fallbackResponseCallback.homeFragment.savedUrl;

        // savedUrl is compared by reference, so it must hold one of these literals. Any other
        // value starts no download, but the dialogs still close and the downloads screen still
        // opens.
        if (savedUrl4 == "sd") {
            String sdSizeBytes = ((Resp) response.body()).getLinks().getSdSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getSdUrl();
            String mp4 = "mp4";
            // The file name comes from the sheet's title view, so it matches the displayed text,
            // including the app-name fallback.
            fallbackResponseCallback.homeFragment.startDownloadService(sdSizeBytes, mp4, url, titleView.getText().toString());
        } else if (savedUrl4 == "hd") {
            String hdSizeBytes = ((Resp) response.body()).getLinks().getHdSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getHdUrl();
            String mp4 = "mp4";
            fallbackResponseCallback.homeFragment.startDownloadService(hdSizeBytes, mp4, url, titleView.getText().toString());
        } else if (savedUrl4 == "audio") {
            String audioSizeBytes = ((Resp) response.body()).getLinks().getAudioSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getAudioUrl();
            String mp3 = "mp3";
            fallbackResponseCallback.homeFragment.startDownloadService(audioSizeBytes, mp3, url, titleView.getText().toString());
        }


        // Each dialog is closed only when it exists and is showing.
        Dialog dialog = fallbackResponseCallback.homeFragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            fallbackResponseCallback.homeFragment.downloadDialog.dismiss();
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        // Opened after the dialogs close, whether or not a download was started.
        fallbackResponseCallback.homeFragment.openDownloads();

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }


}
