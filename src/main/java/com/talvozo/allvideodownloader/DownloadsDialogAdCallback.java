package com.talvozo.allvideodownloader;

import android.app.Dialog;
import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adstate.AdState;

/**
 * onAdDismissedFullScreenContent() clears adShowing, sets adCounter to 1 and drops the interstitial. It opens downloads only
 * when that is not already the current destination. The given dialog is always dismissed.
 */
public final class DownloadsDialogAdCallback extends FullScreenContentCallback {
    private final Dialog dialog;
    private final MainActivity activity;

    public DownloadsDialogAdCallback(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        if (activity.navController.getCurrentDestination().getId() != R.id.downloads) {
            activity.navController.navigate(R.id.downloads, null);

        }
        dialog.dismiss();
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
