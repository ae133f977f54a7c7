/*
 * Holds the fragment link, the response the sheet was built from and the sheet itself. When the
 * interstitial ends, it reads selectedQuality from the fragment to pick which of the three links
 * to hand to startDownloadService. A failed ad falls through to the same handler.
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

import retrofit2.Response;

/**
 * Runs the quality chosen in the sheet built by FacebookLinksCallback once this ad callback fires,
 * then closes both dialogs and opens the downloads screen.
 */
public final class FacebookDownloadAdCallback extends FullScreenContentCallback {
    /**
     * Used only to reach fragment state: selectedQuality, downloadDialog, startDownloadService and
     * openDownloads.
     */
    public final FacebookLinksCallback parent;
    public final Response response;
    /**
     * The picker sheet, closed here only if it is still showing.
     */
    public final BottomSheetDialog bottomSheet;

    public FacebookDownloadAdCallback(FacebookLinksCallback parent, Response response, BottomSheetDialog bottomSheet) {
        this.parent = parent;
        this.response = response;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Shared ad state is reset first, so an exception in the download branch below still leaves no
     * ad marked as showing.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        String chosenQuality = parent.fragment.selectedQuality;
        // Compared with ==, so selectedQuality must hold these exact literals, as the sheet assigns them.
        // An equal string built at runtime, or null, matches no branch: nothing downloads, but the
        // dialogs still close and downloads still open.
        if (chosenQuality == "sd") {
                // The byte count is passed as text, and a null SD byte size throws here before any
                // dialog closes.
                parent.fragment.startDownloadService(((Resp) response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getSdUrl(), ((Resp) response.body()).getTitle());
        } else if (chosenQuality == "hd") {
            // As with SD, a null HD byte count throws at toString before either dialog closes.
            parent.fragment.startDownloadService(((Resp) response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getHdUrl(), ((Resp) response.body()).getTitle());
        }else if (chosenQuality == "audio") {
            // Audio is the only branch that asks for an "mp3" file.
            parent.fragment.startDownloadService(((Resp) response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
        }
        // The dialogs close only after the download call returns, so an exception there leaves
        // both open.
        Dialog dialog = parent.fragment.downloadDialog;
        if (dialog!=null) {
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
        // Reached whether or not a quality matched.
        parent.fragment.openDownloads();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Runs the full dismissal path, so the chosen download still starts when the ad cannot
        // show.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
