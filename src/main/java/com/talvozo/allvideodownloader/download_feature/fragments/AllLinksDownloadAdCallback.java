/*
 * Finishes the download step once the interstitial is dismissed or fails to show. It clears the
 * shared ad state and reads the quality the sheet left in the fragment. It then starts the
 * download service with that quality's URL, byte size and extension, closes the fragment's
 * download dialog and the sheet it was given, and switches to the downloads screen.
 */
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
 * Runs after the ad closes. It starts the download for the quality in selectedQuality, closes both
 * dialogs, then opens the downloads screen.
 */
public final class AllLinksDownloadAdCallback extends FullScreenContentCallback {
    /**
     * Gives access to the fragment, where selectedQuality, downloadDialog and the navigation
     * methods live.
     */
    public final AllLinksCallback parent;
    /**
     * The same response the sheet was built from, so the URLs and sizes match what the user saw.
     */
    public final Response response;
    public final BottomSheetDialog bottomSheet;

    public AllLinksDownloadAdCallback(AllLinksCallback parent, Response response, BottomSheetDialog sheet) {
        this.parent = parent;
        this.response = response;
        this.bottomSheet = sheet;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Ad dismissed: reset the shared ad state.
        adstate.AdState.adShowing = false;
        adstate.AdState.adCounter = 1;
        // The ad state is reset before any download work, so an exception further down cannot
        // leave an ad marked as showing.
        AdManager.interstitialAd = null;
        String url = "";
        String chosenQuality = parent.fragment.selectedQuality;

        // selectedQuality is compared by reference, so only the literal "sd", "hd" or "audio" matches.
        // Any other value starts no download, but the dialogs still close and the downloads screen
        // still opens.
        if (chosenQuality == "sd") {
            // Objects.toString with a null default passes null when the byte size is missing
            // instead of throwing. A size of 1048576 becomes the text "1048576".
            String fileSizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getSdUrl();
            // The name comes from the response, not the sheet. A missing title is passed as null
            // instead of the app-name fallback.
            parent.fragment.startDownloadService(fileSizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
        } else if (chosenQuality == "hd") {
            String fileSizeBytes = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getHdUrl();
            parent.fragment.startDownloadService(fileSizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
        } else if (chosenQuality == "audio") {
            String fileSizeBytes = Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null);
            url = ((Resp) response.body()).getLinks().getAudioUrl();
            // Only the audio branch asks for an "mp3" file; both video branches use "mp4".
            parent.fragment.startDownloadService(fileSizeBytes, "mp3", url, ((Resp) response.body()).getTitle());
        }

        // Each dialog is closed only when it exists and is showing.
        Dialog dialog = parent.fragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            parent.fragment.downloadDialog.dismiss();
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        // Runs on every path, even when no quality branch matched.
        parent.fragment.openDownloads();

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.d("TAG", "The ad failed to show.");
        // A failed ad runs the whole dismissal path, so the download still starts without an ad.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }


}
