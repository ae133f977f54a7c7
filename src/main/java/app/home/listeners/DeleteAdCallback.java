package app.home.listeners;

import android.util.Log;
import android.view.ViewGroup;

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

    public DeleteAdCallback(CompletedDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        this.fragment.confirmDialog.show();
        // These values are set after show(), giving full width and content height.
        this.fragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.fragment.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
