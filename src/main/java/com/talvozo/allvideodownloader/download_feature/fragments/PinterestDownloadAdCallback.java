/*
 * Ad listener for the fast-download action of the Pinterest sheet. It is built with the parent
 * PinterestLinksCallback, the response, the sheet's title view and the sheet itself. After
 * clearing the ad flags, it passes a size string, an extension, a URL and a file name to the
 * fragment's startDownloadService. Unlike InstagramDownloadAdCallback, it takes the name from the
 * title view rather than from the response title.
 */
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
 * Runs after the ad closes. It starts the download for the quality held in selectedQuality, closes both
 * dialogs, then opens the downloads screen.
 */
public final class PinterestDownloadAdCallback extends FullScreenContentCallback {
    public final PinterestLinksCallback parent;
    public final Response response;
    /**
     * The sheet's title view. Its text at dismiss time becomes the download's file name.
     */
    public final TextView titleView;
    /**
     * The sheet to close once the download starts. Null is allowed, because the dismiss step
     * checks for it.
     */
    public final BottomSheetDialog bottomSheet;

    public PinterestDownloadAdCallback(PinterestLinksCallback parent, Response response, TextView titleView, BottomSheetDialog bottomSheetDialog) {
        this.parent = parent;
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
        // Starts empty and is set only inside a matching branch. Each branch uses it straight
        // away, so nothing reads it after the branches.
        String url = "";
        String chosenQuality = parent.homeFragment.selectedQuality;

        // selectedQuality is compared by reference, so it must hold one of these literals. Any other
        // value starts no download, but the dialogs still close and the downloads screen still
        // opens.
        if (chosenQuality == "sd") {
            // toString() is called on the size value directly, so this branch needs a non-null
            // byte count. A count of 2048 is passed on as "2048".
            String sdSizeBytes = ((Resp) response.body()).getLinks().getSdSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getSdUrl();
            // The file name comes from the sheet's title view, so it matches the displayed text,
            // including the app-name fallback.
            parent.homeFragment.startDownloadService(sdSizeBytes, "mp4", url, titleView.getText().toString());
        } else if (chosenQuality == "hd") {
            // The same non-null requirement applies to the HD byte count.
            String hdSizeBytes = ((Resp) response.body()).getLinks().getHdSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getHdUrl();
            parent.homeFragment.startDownloadService(hdSizeBytes, "mp4", url, titleView.getText().toString());
        } else if (chosenQuality == "audio") {
            // Audio is saved with the mp3 extension, while both video branches use mp4.
            String audioSizeBytes = ((Resp) response.body()).getLinks().getAudioSizeBytes().toString();
             url = ((Resp) response.body()).getLinks().getAudioUrl();
            parent.homeFragment.startDownloadService(audioSizeBytes, "mp3", url, titleView.getText().toString());
        }


        // Each dialog is closed only when it exists and is showing.
        Dialog dialog = parent.homeFragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            parent.homeFragment.downloadDialog.dismiss();
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        // Opened after the dialogs close, whether or not a download was started.
        parent.homeFragment.openDownloads();

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
        // A failed ad still starts the download and opens the downloads screen.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }


}
