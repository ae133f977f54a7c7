/*
 * Runs the download button of a quality sheet. AdState.adCounter decides between showing an
 * interstitial and starting the download at once. On the ad path, FacebookDownloadAdCallback
 * receives the response and dialog, and this method returns. On the direct path, the fragment's
 * selectedQuality picks the size, extension, URL and title passed to startDownloadService, then
 * open dialogs are dismissed and the downloads screen opens. adCounter and interstitialAd are
 * static state shared with the other ad-aware listeners, so calls here change when those show ads.
 */
package app.home.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookDownloadAdCallback;

import retrofit2.Response;

import ads.AdManager;
import adstate.AdState;

/**
 * Download button handler. It may show an interstitial, starts the download for the quality in
 * selectedQuality, then opens the downloads screen.
 */
public final class DownloadAdClickListener implements View.OnClickListener {
    public final FacebookLinksCallback callback;
    public final Response response;
    public final BottomSheetDialog dialog;

    public DownloadAdClickListener(FacebookLinksCallback callback, Response response, BottomSheetDialog dialog) {
        this.callback = callback;
        this.response = response;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Set to 1 on every click, whichever path follows.
        HomeFragment.interstitialCount = 1;
        // On every multiple of 3 with a loaded ad, the response and dialog go to
        // FacebookDownloadAdCallback. The method returns before any download or openDownloads
        // call.
        if (AdState.adCounter % 3 == 0) {
            if (AdManager.interstitialAd != null) {
                AdState.adShowing = true;
                AdManager.interstitialAd.show(callback.fragment.getActivity());
                AdManager.interstitialAd.setFullScreenContentCallback(new FacebookDownloadAdCallback(callback, response, dialog));
                return;
            } else {
                // With no loaded ad, the download starts at once and the counter is advanced, so a
                // later click loads the next ad. Only "sd", "hd" and "audio" start anything; any
                // other value still opens downloads.
                AdState.adCounter++;
                // Compares by reference: this works only because selectedQuality is assigned the
                // literals "sd", "hd" and "audio", which are interned. A string with equal text
                // built at runtime would match no branch.
                if (callback.fragment.selectedQuality == "sd") {
                    // The byte size is passed as text, so getSdSizeBytes must be non-null here.
                    callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getSdSizeBytes().toString(), "mp4",((Resp) response.body()).getLinks().getSdUrl(),((Resp) response.body()).getTitle());
                } else if (callback.fragment.selectedQuality == "hd") {
                    callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getHdUrl(),((Resp) response.body()).getTitle());
                } else if (callback.fragment.selectedQuality == "audio") {
                    callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getAudioSizeBytes().toString(), "mp3",((Resp) response.body()).getLinks().getAudioUrl(),((Resp) response.body()).getTitle());
                }
                if (callback.fragment.downloadDialog != null && callback.fragment.downloadDialog.isShowing()) {
                    callback.fragment.downloadDialog.dismiss();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else {
            // Example: adCounter 4 gives 4 % 3 = 1, so this branch runs; 4 % 2 = 0 loads a fresh
            // ad, and the counter becomes 5. At 3, the ad path above is taken instead.
            if (AdState.adCounter % 2 == 0) {
                callback.fragment.interstitialAdHelper.loadAd();
            }
            AdState.adCounter++;

            if (callback.fragment.selectedQuality == "sd") {
                callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getSdUrl(),((Resp) response.body()).getTitle());
            } else if (callback.fragment.selectedQuality == "hd") {
                callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) response.body()).getLinks().getHdUrl(),((Resp) response.body()).getTitle());
            } else if (callback.fragment.selectedQuality == "audio") {
                callback.fragment.startDownloadService(((Resp) response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(),((Resp) response.body()).getTitle());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback.fragment.downloadDialog != null && callback.fragment.downloadDialog.isShowing()) {
                callback.fragment.downloadDialog.dismiss();
            }
            // secondaryDialog is dismissed only on this path, not when the ad was missing.
            if (callback.fragment.secondaryDialog != null && callback.fragment.secondaryDialog.isShowing()) {
                callback.fragment.secondaryDialog.dismiss();
            }
        }
        // Reached by both non-ad paths; the ad path returned earlier.
        callback.fragment.openDownloads();
    }
}
