package com.talvozo.allvideodownloader;

import android.util.Log;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.localize.LocaleSelector;

import adstate.AdState;

/**
 * onAdDismissedFullScreenContent() clears adShowing, sets adCounter to 1 and drops the static interstitial. It then opens the
 * language dialog, with the activity passed as both arguments.
 */
public final class ReloadAdCallback extends FullScreenContentCallback {
    private final MainActivity activity;


    public ReloadAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdState.adCounter = 1;
        AdManager.interstitialAd = null;
        new LocaleSelector(activity, activity).showLanguageDialog();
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
