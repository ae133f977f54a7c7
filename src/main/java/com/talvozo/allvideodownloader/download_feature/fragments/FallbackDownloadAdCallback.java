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
 * Same post-ad download flow as SelectedDownloadAdCallback, for the sheet built by
 * FallbackResponseCallback, which always preselects HD.
 */
public final class FallbackDownloadAdCallback extends FullScreenContentCallback {
    public final FallbackResponseCallback parent;
    public final Response response;
    public final BottomSheetDialog bottomSheet;

    public FallbackDownloadAdCallback(FallbackResponseCallback parent, Response response, BottomSheetDialog bottomSheet) {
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
        String str = parent.fragment.savedUrl;
        // Matched by reference, so savedUrl must hold these exact literals. No match means nothing
        // downloads, but the dialogs still close and downloads still open.
        if (str == "sd") {
            // The fallback sheet does not check the SD byte size before opening, so a null one is
            // passed on as an unknown size.
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null), "mp4", ((Resp) response.body()).getLinks().getSdUrl(), ((Resp) response.body()).getTitle());
        } else if (str == "hd") {
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null), "mp4", ((Resp) response.body()).getLinks().getHdUrl(), ((Resp) response.body()).getTitle());
        }else if (str == "audio") {
            parent.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
        }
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

        parent.fragment.openDownloads();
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
