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
 * Same post-ad download flow as SelectedDownloadAdCallback, using the fragment held by
 * ResponseCallback.
 */
public final class RetryDownloadAdCallback extends FullScreenContentCallback {
    public final ResponseCallback parent;
    public final Response response;
    public final BottomSheetDialog bottomSheet;

    public RetryDownloadAdCallback(ResponseCallback parent, Response response, BottomSheetDialog bottomSheet) {
        this.parent = parent;
        this.response = response;
        this.bottomSheet = bottomSheet;
    }

    /**
     * Shared ad state is reset first, so an exception in a download branch below still leaves no
     * ad marked as showing.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        String str = parent.homeFragment.savedUrl;
        // Compared with ==, so savedUrl must be one of these exact literals. Any other value, or
        // null, starts no download.
        if (str == "sd") {
            parent.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getSdUrl(), ((Resp) response.body()).getTitle());
        } else if (str == "hd") {
            parent.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getHdUrl(), ((Resp) response.body()).getTitle());
        }else if (str == "audio") {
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
        BottomSheetDialog sheet = this.bottomSheet;
        if (sheet!=null){
            if (sheet.isShowing()) {
                sheet.dismiss();
            }
        }

        // Reached even when no quality branch matched.
        parent.homeFragment.openDownloads();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        String str = "TAG";
        Log.d(str, "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        String str = "TAG";
        Log.d(str, "The ad was shown.");
    }
}
