/*
 * Ends the interstitial shown before a watch-screen download. It frees the ad slot and resets the
 * shared counter. Then it starts the download with the WatchFragment's size and URL and closes the
 * bottom sheet if it is still open.
 */
package app.home.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

import ads.AdManager;
import adstate.AdState;

public final class WatchAdDismissCallback extends FullScreenContentCallback {
    public final WatchFragment fragment;
    public final BottomSheetDialog dialog;

    public WatchAdDismissCallback(WatchFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        // In the % 3 checks used by the click listeners here, a counter of 1 needs two increments
        // before it is a multiple of 3 again.
        AdState.adCounter = 1;
        // Cleared so the same ad isn't shown again; the listeners' null check then takes the no-ad
        // path.
        AdManager.interstitialAd = null;

        // Start download when ad is dismissed
        fragment.startDownload(fragment.fileSizeBytes, "mp4", fragment.videoUrl, "fb_video");

        // Dismiss dialog if it's showing
        if (dialog != null && dialog.isShowing()) {
            // dialog may be null; the null check skips the dismiss.
            dialog.dismiss();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed show runs the dismiss path, so the download still starts.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
