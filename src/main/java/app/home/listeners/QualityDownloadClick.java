/*
 * Handles the download button of the sheet shown by ThreadsLinksCallback, using the shared
 * AdState.adCounter to route every third count through an interstitial ad. On other counts, or
 * when no ad is loaded, it starts the download of the fragment's selected quality from the Resp
 * body, closes the open dialogs and opens the downloads screen. Even counts outside the ad case
 * also preload an ad through the fragment's helper.
 */
package app.home.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsDownloadAdCallback;

import ads.AdManager;
import adstate.AdState;

import retrofit2.Response;

/**
 * Download button of the quality sheet opened by {@link ThreadsLinksCallback}:
 * starts the download of the selected quality ("sd", "hd" or "audio"),
 * either directly or from the callback of an interstitial ad.
 */
public final class QualityDownloadClick implements View.OnClickListener {

    /**
     * Gives access to homeFragment, the source of the selected quality, the dialogs, the ad helper
     * and the download service.
     */
    public final ThreadsLinksCallback holder;
    /**
     * Its body must be a Resp with links. Sizes are turned into strings with toString, so the size
     * read for the chosen quality must be non-null.
     */
    public final Response response;
    /**
     * Null-checked before dismissal and handed to the ad callback.
     */
    public final BottomSheetDialog bottomSheet;

    public QualityDownloadClick(ThreadsLinksCallback holder,
                                Response response,
                                BottomSheetDialog bottomSheet) {
        this.holder = holder;
        this.response = response;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {

        // Static HomeFragment field reset to 1 on each click, whatever branch follows.
        HomeFragment.interstitialCount = 1;
        // Every click that shows no ad advances the count.
        int i = AdState.adCounter;

        // every third click goes through the ad; its callback starts the download
        if (i % 3 == 0) {


            // With an ad loaded, the download, dismissals and openDownloads are left to
            // ThreadsDownloadAdCallback, because this returns right after show().
            if(AdManager.interstitialAd != null) {
                // Raised in AdState before show, so the flag is set by the time the ad appears.
                AdState.adShowing = true;
                AdManager.interstitialAd.show( holder.homeFragment.getActivity());
                AdManager.interstitialAd.setFullScreenContentCallback(new ThreadsDownloadAdCallback(holder, response , bottomSheet));
                return;

            }else{
                // With no ad loaded, this counts as a plain click, e.g. 0 becomes 1, and falls
                // through to openDownloads after the dismissals.
                AdState.adCounter++;

                String quality = holder.homeFragment.selectedQuality;
                // Only "sd", "hd" and "audio" start a download, the first two as mp4 and audio as
                // mp3; any other value starts nothing.
                if (quality == "sd") {
                    String sizeBytes = ((Resp) response.body()).getLinks().getSdSizeBytes().toString();
                    String url = ((Resp) response.body()).getLinks().getSdUrl();
                    holder.homeFragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                } else if (quality != "hd") {
                    if (quality == "audio") {
                        holder.homeFragment.startDownloadService(((Resp) response.body()).getLinks().getAudioSizeBytes().toString(), "mp3", ((Resp) response.body()).getLinks().getAudioUrl(), ((Resp) response.body()).getTitle());
                    }
                } else {
                    String sizeBytes = ((Resp) response.body()).getLinks().getHdSizeBytes().toString();
                    String url = ((Resp) response.body()).getLinks().getHdUrl();
                    holder.homeFragment.startDownloadService(sizeBytes, "mp4", url, ((Resp) response.body()).getTitle());
                }

                // This fallback closes the download dialog and the sheet but not secondaryDialog.
                if (holder.homeFragment.downloadDialog != null && holder.homeFragment.downloadDialog.isShowing()) {
                    holder.homeFragment.downloadDialog.dismiss();
                }

                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }

            }




        } else {
            // Preloads on even counts that are not multiples of three, e.g. 2 and 4. A count of 5
            // just downloads and advances to 6, which makes the next click an ad click.
            if (i % 2 == 0) {
                holder.homeFragment.interstitialAdHelper.loadAd();
            }
            AdState.adCounter++;

            // Despite its name, this holds the selected quality, which is compared below just as
            // in the ad fallback.
            String url = holder.homeFragment.selectedQuality;

            if (url == "sd") {
                String sdSizeBytes = ((Resp) response.body()).getLinks().getSdSizeBytes().toString();
                String sdUrl = ((Resp) response.body()).getLinks().getSdUrl();
                holder.homeFragment.startDownloadService(sdSizeBytes, "mp4", sdUrl, ((Resp) response.body()).getTitle());
            } else if (url != "hd") {
                if (url == "audio") {
                    holder.homeFragment.startDownloadService(
                            ((Resp) response.body()).getLinks().getAudioSizeBytes().toString(),
                            "mp3",
                            ((Resp) response.body()).getLinks().getAudioUrl(),
                            ((Resp) response.body()).getTitle()
                    );
                }
            } else {
                String hdSizeBytes = ((Resp) response.body()).getLinks().getHdSizeBytes().toString();
                String hdUrl = ((Resp) response.body()).getLinks().getHdUrl();
                holder.homeFragment.startDownloadService(hdSizeBytes, "mp4", hdUrl, ((Resp) response.body()).getTitle());
            }


            if (holder.homeFragment.downloadDialog != null &&
                    holder.homeFragment.downloadDialog.isShowing()) {
                holder.homeFragment.downloadDialog.dismiss();
            }


            if (bottomSheet != null && bottomSheet.isShowing()) {
                bottomSheet.dismiss();
            }


            // Closed only on this non-ad path.
            if (holder.homeFragment.secondaryDialog != null &&
                    holder.homeFragment.secondaryDialog.isShowing()) {
                holder.homeFragment.secondaryDialog.dismiss();
            }
        }

        // Runs after both non-ad paths; a shown ad returns before reaching it.
        holder.homeFragment.openDownloads();
    }
}
