package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;

import java.util.Objects;

import retrofit2.Response;

/**
 * Runs after the ad closes. It starts the download for the quality in savedUrl, closes both
 * dialogs, then opens the downloads screen.
 */
public final class AdTitleDownloadCallback extends FullScreenContentCallback {
    public final ResponseCallback2 responseCallback2;
    public final Response response;
    public final BottomSheetDialog bottomSheet;

    public AdTitleDownloadCallback(ResponseCallback2 rc2, Response response, BottomSheetDialog sheet) {
        this.responseCallback2 = rc2;
        this.response = response;
        this.bottomSheet = sheet;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Ad dismissed: reset the shared ad state.
        adstate.AdState.adShowing = false;
        adstate.AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        String url = "";
        String savedUrl5 = responseCallback2.fragment.savedUrl;

        // savedUrl is compared by reference, so only the literal "sd", "hd" or "audio" matches.
        // Any other value starts no download, but the dialogs still close and the downloads screen
        // still opens.
        if (savedUrl5 == "sd") {
            String fileSizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getSdUrl();
            String mp4 = "mp4";
            // The name comes from the response, not the sheet. A missing title is passed as null
            // instead of the app-name fallback.
            responseCallback2.fragment.startDownloadService(fileSizeBytes, mp4, url, ((Resp) response.body()).getTitle());
        } else if (savedUrl5 == "hd") {
            String fileSizeBytes2 = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getHdUrl();
            String mp4 = "mp4";
            responseCallback2.fragment.startDownloadService(fileSizeBytes2, mp4, url, ((Resp) response.body()).getTitle());
        } else if (savedUrl5 == "audio") {
            String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getAudioUrl();
            String mp3 = "mp3";
            responseCallback2.fragment.startDownloadService(sizeBytes, mp3, url, ((Resp) response.body()).getTitle());
        }

        // Each dialog is closed only when it exists and is showing.
        Dialog dialog = responseCallback2.fragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            responseCallback2.fragment.downloadDialog.dismiss();
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        responseCallback2.fragment.openDownloads();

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
