/*
 * Handles the download button of a quality sheet by counting clicks in the shared
 * AdState.adCounter. On every third count it hands the download to an interstitial ad's callback
 * instead of starting it here. Both switch branches run the same steps and differ only in the
 * owner type they cast to and the ad callback they create. The download reads the selected quality
 * from the owner's fragment, takes size, URL and title from the Retrofit response body cast to
 * Resp, and calls startDownloadService. Afterwards the open dialogs are dismissed and the
 * downloads screen is opened, except when an ad was shown.
 */
package app.home.listeners;

import android.view.View;

import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramDownloadAdCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksDownloadAdCallback;

import ads.AdManager;
import adstate.AdState;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Download button of a quality sheet: starts the download of the selected
 * quality ("sd", "hd" or "audio"), either directly or from the callback of an
 * interstitial ad.
 *
 * Mode 0 belongs to {@link InstagramLinksCallback}, every other mode to
 * {@link AllLinksCallback}.
 */
public final class DownloadLinkClick implements View.OnClickListener {

    /**
     * Selects the switch branch, and so the owner type the constructor requires.
     */
    public final int mode;
    /**
     * Raw Retrofit Callback, cast in onClick to the concrete type whose fragment field supplies
     * the quality, the dialogs and the download service.
     */
    public final Callback owner;
    /**
     * Its body must be a Resp with non-null links, since every download path reads it.
     */
    public final Response response;
    /**
     * May be null, because each dismissal checks it first. It is also passed to the ad callback.
     */
    public final BottomSheetDialog bottomSheet;

    /**
     * The owner must match the mode: an InstagramLinksCallback for mode 0, an AllLinksCallback
     * for any other value. Otherwise the cast in onClick throws ClassCastException on the first
     * click.
     */
    public DownloadLinkClick(Callback owner,
                             Response response,
                             BottomSheetDialog bottomSheet,
                             int mode) {
        this.owner = owner;
        this.response = response;
        this.bottomSheet = bottomSheet;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Braces give each case its own scope, so both cases can declare owner, i and quality.
        switch (mode) {case 0: {
        InstagramLinksCallback owner = (InstagramLinksCallback) this.owner;

            // Static field shared through HomeFragment, set to 1 on every click before any branch
            // runs.
            HomeFragment.interstitialCount = 1;
            // Read once. Every click that shows no ad advances it by one. Starting from 1: the
            // click sees 1 (no extra ad, becomes 2), then 2 (helper ad, becomes 3), then 3 (ad
            // branch, becomes 4 when no ad is loaded).
            int i = AdState.adCounter;

            // every third click goes through the ad; its callback starts the download
            if (i % 3 == 0) {

                // With an ad loaded, the counter is left as it is, nothing is downloaded or
                // dismissed here, and the return skips openDownloads. The callback created below
                // is given the owner, the response and the sheet.
                if(AdManager.interstitialAd != null) {
                    // Raised in AdState before show, so the flag is already set when the ad
                    // appears.
                    AdState.adShowing = true;
                    AdManager.interstitialAd.show(owner.fragment.getActivity());
                    AdManager.interstitialAd.setFullScreenContentCallback(new InstagramDownloadAdCallback(owner, response , bottomSheet));
                    return;

                }else{
                    // With no ad ready, the count advances as for a normal click, e.g. 3 becomes
                    // 4, so the next click takes the else branch.
                    AdState.adCounter++;

                    String quality = owner.fragment.selectedQuality;
                    // Quality dispatch: "sd" and "hd" each start an mp4 download from their own
                    // size and URL, and "audio" starts an mp3. When none matches, nothing starts,
                    // yet the dialogs are still dismissed below.
                    if (quality == "sd") {
                        // Objects.toString with a null default passes null, not the text "null",
                        // when the size is missing.
                        String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
                        String url = ((Resp) response.body()).getLinks().getSdUrl();
                        owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                    } else if (quality != "hd") {
                        if (quality == "audio") {
                            owner.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
                        }
                    } else {
                        String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
                        String url = ((Resp) response.body()).getLinks().getHdUrl();
                        owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                    }

                    // Only the download dialog and the sheet are closed on this path;
                    // secondaryDialog is left untouched, unlike in the non-ad branch.
                    if (owner.fragment.downloadDialog != null && owner.fragment.downloadDialog.isShowing()) {
                        owner.fragment.downloadDialog.dismiss();
                    }

                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
            } else {
                // Even counts that are not multiples of three preload an ad through the fragment's
                // helper, e.g. 2 and 4. A count of 6 goes to the ad branch instead, because the
                // modulo-3 test comes first.
                if (i % 2 == 0) {
                    owner.fragment.interstitialAdHelper.loadAd();
                }

                // Each click through this branch advances the count, e.g. 5 becomes 6, which makes
                // the next click an ad click.
                AdState.adCounter++;
                String quality = owner.fragment.selectedQuality;
                if (quality == "sd") {
                    String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
                    String url = ((Resp) response.body()).getLinks().getSdUrl();
                    owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                } else if (quality != "hd") {
                    if (quality == "audio") {
                        owner.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
                    }
                } else {
                    String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
                    String url = ((Resp) response.body()).getLinks().getHdUrl();
                    owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                }

                if (owner.fragment.downloadDialog != null && owner.fragment.downloadDialog.isShowing()) {
                    owner.fragment.downloadDialog.dismiss();
                }

                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }

                // Only this branch also closes secondaryDialog.
                if (owner.fragment.secondaryDialog != null && owner.fragment.secondaryDialog.isShowing()) {
                    owner.fragment.secondaryDialog.dismiss();
                }
            }

            // Reached by every path except a shown ad, including the no-ad fallback and a quality
            // that matched nothing.
            owner.fragment.openDownloads();


        return;
        }
            default: {
        // Any mode other than 0 lands here and needs an AllLinksCallback owner.
        AllLinksCallback owner = (AllLinksCallback) this.owner;

            HomeFragment.interstitialCount = 1;
            // Same counter rule as mode 0: e.g. 0 and 3 take the ad path, 2 and 4 preload an ad,
            // and 1 and 5 only download.
            int i = AdState.adCounter;

            // every third click goes through the ad; its callback starts the download
            if (i % 3 == 0) {


                // Same rule as mode 0, but the ad callback here is AllLinksDownloadAdCallback.
                if(AdManager.interstitialAd != null) {
                    AdState.adShowing = true;
                    AdManager.interstitialAd.show( owner.fragment.getActivity());
                    // As in mode 0, the return skips the counter, the download, the dismissals and
                    // openDownloads.
                    AdManager.interstitialAd.setFullScreenContentCallback(new AllLinksDownloadAdCallback(owner, response , bottomSheet));
                    return;

                }else{
                    // Fallback when no ad is loaded: the steps below mirror the non-ad branch,
                    // minus the secondaryDialog dismissal.
                    AdState.adCounter++;

                    String quality = owner.fragment.selectedQuality;
                    if (quality == "sd") {
                        String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
                        String url = ((Resp) response.body()).getLinks().getSdUrl();
                        owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                    } else if (quality != "hd") {
                        if (quality == "audio") {
                            owner.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
                        }
                    } else {
                        String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
                        String url = ((Resp) response.body()).getLinks().getHdUrl();
                        owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                    }

                    if (owner.fragment.downloadDialog != null && owner.fragment.downloadDialog.isShowing()) {
                        owner.fragment.downloadDialog.dismiss();
                    }

                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }




            } else {
                // Same preload condition as mode 0. It runs before the counter changes, so it
                // tests the value read into i.
                if (i % 2 == 0) {
                    owner.fragment.interstitialAdHelper.loadAd();
                }

                AdState.adCounter++;
                String quality = owner.fragment.selectedQuality;
                if (quality == "sd") {
                    String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getSdSizeBytes(), null);
                    String url = ((Resp) response.body()).getLinks().getSdUrl();
                    owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                } else if (quality != "hd") {
                    if (quality == "audio") {
                        owner.fragment.startDownloadService(Objects.toString(((Resp) response.body()).getLinks().getAudioSizeBytes(), null), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
                    }
                } else {
                    String sizeBytes = Objects.toString(((Resp) response.body()).getLinks().getHdSizeBytes(), null);
                    String url = ((Resp) response.body()).getLinks().getHdUrl();
                    owner.fragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                }

                if (owner.fragment.downloadDialog != null && owner.fragment.downloadDialog.isShowing()) {
                    owner.fragment.downloadDialog.dismiss();
                }

                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }

                if (owner.fragment.secondaryDialog != null && owner.fragment.secondaryDialog.isShowing()) {
                    owner.fragment.secondaryDialog.dismiss();
                }
            }

            // Shared end of both non-ad paths of this branch.
            owner.fragment.openDownloads();


        return;
        }
    }
    }
}
