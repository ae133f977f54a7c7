/*
 * Ad listener for the fast-download action of the Instagram sheet. Once the interstitial closes or
 * fails to show, it resets the shared ad flags. It then starts the download service for the
 * quality stored in the fragment's selectedQuality field, closes the download dialog and the
 * bottom sheet, and opens the downloads screen. The parent InstagramLinksCallback supplies the
 * fragment. The sheet is passed in at construction so that it can be closed here.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.util.Log;

import ads.AdManager;
import adstate.AdState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;

import java.util.Objects;

import retrofit2.Response;

/**
 * Same post-ad download flow as FacebookDownloadAdCallback, for the sheet built by
 * InstagramLinksCallback, which always preselects HD.
 */
public final class InstagramDownloadAdCallback extends FullScreenContentCallback {
    public final InstagramLinksCallback parent;
    public final Response response;
    /**
     * The sheet to close after the download starts. A null value is tolerated, because both
     * dismiss steps check for null first.
     */
    public final BottomSheetDialog bottomSheet;

    public InstagramDownloadAdCallback(InstagramLinksCallback parent, Response response, BottomSheetDialog bottomSheet) {
        this.parent = parent;
        this.response = response;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Shared ad state is reset first, so an exception in a download branch below still leaves no
     * ad marked as showing.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        // Clears the interstitial held by AdManager once it has been used.
        AdManager.interstitialAd = null;
        String chosenQuality = parent.fragment.selectedQuality;
        // Matched by reference, so selectedQuality must hold these exact literals. No match means nothing
        // downloads, but the dialogs still close and downloads still open.
        if (chosenQuality == "sd") {
            // The Instagram sheet does not check the SD byte size before opening, so a null one is
            // passed on as an unknown size.
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null), "mp4", ((Resp) response.body()).getLinks().getSdUrl(), ((Resp) response.body()).getTitle());
        } else if (chosenQuality == "hd") {
            // Objects.toString with a null default turns a byte count of 1048576 into the string
            // "1048576", while a null count stays null rather than becoming the text "null".
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null), "mp4", ((Resp) response.body()).getLinks().getHdUrl(), ((Resp) response.body()).getTitle());
        }else if (chosenQuality == "audio") {
            // Audio is saved with the mp3 extension, while both video branches use mp4.
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
        }
        Dialog dialog = parent.fragment.downloadDialog;
        if (dialog!=null) {
            // The isShowing check skips a dialog that has already been closed.
            if (dialog.isShowing()) {
                parent.fragment.downloadDialog.dismiss();
            }
        }
        BottomSheetDialog sheet = this.bottomSheet;
        if (sheet!=null){
            if (sheet.isShowing()) {
                sheet.dismiss();
            }
        }

        // Runs last, once both dialogs have been handled.
        parent.fragment.openDownloads();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed ad still starts the download and opens the downloads screen, through the same
        // dismiss path.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
