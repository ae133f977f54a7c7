/*
 * Starts the download the user picked once a full-screen ad closes or fails to show. The quality
 * stored on the fragment chooses the byte count, the extension, the URL and the title passed to
 * startDownloadService. Afterwards the fragment's download dialog and the quality-picker sheet are
 * closed and the downloads screen is opened. The fragment is reached only through the parent
 * callback's public homeFragment field.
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
 * Same post-ad download flow as FacebookDownloadAdCallback, using the fragment held by
 * ThreadsLinksCallback.
 */
public final class ThreadsDownloadAdCallback extends FullScreenContentCallback {
    public final ThreadsLinksCallback parent;
    public final Response response;
    /**
     * The quality-picker sheet to close after the download starts. It may be null, which is
     * checked before dismissing.
     */
    public final BottomSheetDialog bottomSheet;

    public ThreadsDownloadAdCallback(ThreadsLinksCallback parent, Response response, BottomSheetDialog bottomSheet) {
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
        AdManager.interstitialAd = null;
        // Read once from the fragment. ThreadsLinksCallback sets it to "hd" when it builds the
        // sheet.
        String chosenQuality = parent.homeFragment.selectedQuality;
        // Compared with ==, so selectedQuality must be one of these exact literals. Any other value, or
        // null, starts no download.
        if (chosenQuality == "sd") {
            // SD and HD are saved as mp4 and audio as mp3. The byte count is passed as text, so a
            // null count throws from toString before startDownloadService runs and after the ad
            // state is already reset.
            parent.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getSdUrl(), ((Resp) response.body()).getTitle());
        } else if (chosenQuality == "hd") {
            parent.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getHdUrl(), ((Resp) response.body()).getTitle());
        }else if (chosenQuality == "audio") {
            parent.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
        }
        // The download dialog is dismissed only when it exists and is showing, so a null or
        // already hidden dialog is skipped.
        Dialog dialog = parent.homeFragment.downloadDialog;
        if (dialog!=null) {
            if (dialog.isShowing()) {
                parent.homeFragment.downloadDialog.dismiss();
            }
        }
        // Copied to a local so the null check and the dismiss act on the same reference.
        BottomSheetDialog sheet = this.bottomSheet;
        if (sheet!=null){
            if (sheet.isShowing()) {
                sheet.dismiss();
            }
        }

        // Reached even when no quality branch matched.
        parent.homeFragment.openDownloads();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Routed through the dismissal handler, so a failed ad still starts the download and opens
        // the downloads screen.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
