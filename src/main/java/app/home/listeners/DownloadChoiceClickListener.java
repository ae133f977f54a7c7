/*
 * Handles a tap on a download choice for a Pinterest result. It either shows a loaded interstitial
 * ad and hands the download to PinterestDownloadAdCallback, or starts the download at once for the
 * quality selected on the HomeFragment. The choice rests on the shared static AdState.adCounter
 * and on whether the static AdManager.interstitialAd is loaded. On the two paths without an ad, it
 * starts the download, closes the open dialogs and opens the downloads screen.
 */
package app.home.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestDownloadAdCallback;

import ads.AdManager;
import adstate.AdState;

import retrofit2.Response;

/**
 * Holds the server response and the views one download needs. The response body must be a Resp
 * whose links give a size and a URL for each quality.
 */
public final class DownloadChoiceClickListener implements View.OnClickListener {

    private final PinterestLinksCallback callback;
    /**
     * Raw Retrofit response, cast to Resp at each use, so a body of any other type throws
     * ClassCastException.
     */
    private final Response response;
    /**
     * Its text at click time becomes the download title.
     */
    private final TextView titleView;
    private final BottomSheetDialog sheet;

    public DownloadChoiceClickListener(PinterestLinksCallback callback,
                                       Response response,
                                       TextView titleView,
                                       BottomSheetDialog sheet) {
        this.callback = callback;
        this.response = response;
        this.titleView = titleView;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Set to 1 on every click, before the ad decision and whichever branch follows.
        HomeFragment.interstitialCount = 1;
        // The ad path runs when adCounter is a multiple of 3, including 0. Every click that shows
        // no ad advances the count.
        if (AdState.adCounter % 3 == 0) {
            if (AdManager.interstitialAd != null) {
                AdState.adShowing = true;
                // show() is given the fragment's activity, and getActivity() returns null while
                // the fragment is detached.
                AdManager.interstitialAd.show(callback.homeFragment.getActivity());
                // The download is handed to PinterestDownloadAdCallback and the method returns.
                // openDownloads is not called on this path.
                AdManager.interstitialAd.setFullScreenContentCallback(new PinterestDownloadAdCallback(callback, response, titleView,sheet));
                return;
            } else {
                // Advancing the counter here moves the next click to the other branch. For
                // example, a counter of 3 with no ad loaded becomes 4, and 4 % 3 is not 0.
                AdState.adCounter++;
                // Only "sd", "hd" and "audio" start a download. Any other selectedQuality only closes the
                // dialogs. Audio is saved as mp3, the other two as mp4.
                if (callback.homeFragment.selectedQuality == "sd") {
                    callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) this.response.body()).getLinks().getSdUrl(), titleView.getText().toString());
                } else if (callback.homeFragment.selectedQuality == "hd") {
                    callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) this.response.body()).getLinks().getHdUrl(), titleView.getText().toString());
                } else if (callback.homeFragment.selectedQuality == "audio") {
                    callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) this.response.body()).getLinks().getAudioUrl(), titleView.getText().toString());

                }
                // The fragment's download dialog and this sheet are each dismissed only when
                // present and still showing.
                if (callback.homeFragment.downloadDialog != null && callback.homeFragment.downloadDialog.isShowing()) {
                    callback.homeFragment.downloadDialog.dismiss();
                }

                if (sheet != null && sheet.isShowing()) {
                    sheet.dismiss();
                }
            }
        } else {
            // A load is requested on even counters that are not multiples of 3, such as 2, 4, 8
            // and 10, but not 1, 5 or 7.
            if (AdState.adCounter % 2 == 0) {
                callback.homeFragment.interstitialAdHelper.loadAd();
            }
            // Incremented after the parity check, so the check sees the value from before this
            // click.
            AdState.adCounter++;
            if (callback.homeFragment.selectedQuality == "sd") {
                callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getSdSizeBytes().toString(), "mp4", ((Resp) this.response.body()).getLinks().getSdUrl(), titleView.getText().toString());
            } else if (callback.homeFragment.selectedQuality == "hd") {
                callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getHdSizeBytes().toString(), "mp4", ((Resp) this.response.body()).getLinks().getHdUrl(), titleView.getText().toString());
            } else if (callback.homeFragment.selectedQuality == "audio") {
                callback.homeFragment.startDownloadService(((Resp) this.response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) this.response.body()).getLinks().getAudioUrl(), titleView.getText().toString());

            }
            if (callback.homeFragment.downloadDialog != null && callback.homeFragment.downloadDialog.isShowing()) {
                callback.homeFragment.downloadDialog.dismiss();
            }

            if (sheet != null && sheet.isShowing()) {
                sheet.dismiss();
            }
            // Only this branch also closes the fragment's secondaryDialog.
            if (callback.homeFragment.secondaryDialog != null && callback.homeFragment.secondaryDialog.isShowing()) {
                callback.homeFragment.secondaryDialog.dismiss();
            }
        }

        // Reached by both paths without an ad, since the ad path has already returned.
        callback.homeFragment.openDownloads();
    }
}
