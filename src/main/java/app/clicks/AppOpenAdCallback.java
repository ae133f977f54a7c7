/*
 * Reacts to an app open ad's full-screen events using state shared with AppOpenManager and
 * AdState: showing sets AdState.adShowing, dismissal clears it, drops the used ad and asks the
 * manager for a fresh one, and both dismissal and a failed show close the manager's loading
 * dialog.
 */
package app.clicks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.AppOpenManager;

import adstate.AdState;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A shown ad is not reused, so the reference is cleared before loadAd requests a
        // replacement.
        manager.appOpenAd = null;
        AdState.adShowing = false;
        manager.loadingDialog.dismiss();
        manager.loadAd();
        Log.d("app_open_ad_chk", "first app open ad dismissed");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves appOpenAd and AdState.adShowing as they were; only the loading
        // dialog is closed.
        manager.loadingDialog.dismiss();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only onAdDismissedFullScreenContent resets this flag back to false.
        AdState.adShowing = true;
        Log.d("app_open_ad_chk", "first app open ad show");
    }
}
