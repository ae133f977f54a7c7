/*
 * Handles full-screen ad events for a LocaleSelector. Once the ad is closed, or fails to appear,
 * it clears the shared ad state and closes the selector's dialog. It then marks the first run as
 * done and applies the pending language through setLocale, which also moves on to the next screen.
 */
package app.localize;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import adstate.AdState;

public final class LocaleAdCallback extends FullScreenContentCallback {
    public final AlertDialog dialog;
    public final LocaleSelector selector;

    public LocaleAdCallback(LocaleSelector selector, AlertDialog dialog) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdState.adShowing = false;
        AdManager.interstitialAd = null;
        dialog.dismiss();

        Log.d("chk_lang", "ok click ");
        selector.context.getSharedPreferences("PREFERENCE_CHK", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();
        // Uses whatever the selector's radio listener last stored; an empty code only navigates.
        selector.setLocale(selector.languageCode, selector.languageName);
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // Falls through to the dismiss path, so a failed ad still applies the language and leaves
        // the screen.
        onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Drops the shared ad reference as soon as the ad is on screen.
        AdManager.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
