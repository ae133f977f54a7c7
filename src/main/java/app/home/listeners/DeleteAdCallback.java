package app.home.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;

import adstate.AdState;
import ads.AdManager;

/**
 * Ad callback for the delete flow. The confirm dialog opens from onAdDismissedFullScreenContent()
 * only, and never from onAdFailedToShowFullScreenContent() or onAdShowedFullScreenContent().
 */
public final class DeleteAdCallback extends FullScreenContentCallback {
    public final CompletedDownloadsFragment fragment;

    public DeleteAdCallback(CompletedDownloadsFragment completedDownloadsFragment) {
        this.fragment = completedDownloadsFragment;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        this.fragment.confirmDialog.show();
        // These values are set after show(). -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving
        // full width and content height.
        this.fragment.confirmDialog.getWindow().setLayout(-1, -2);
        this.fragment.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
