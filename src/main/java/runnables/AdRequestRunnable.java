/*
 * Holds what a first app-open ad load needs. When run, it clears the manager's first-load flag,
 * then loads the ad with the manager's application and callback.
 */
package runnables;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.talvozo.allvideodownloader.AppOpenManager;

import adstate.AdState;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Kind 3: the delayed first app-open ad request. Later requests go out at once.
 */
public final class AdRequestRunnable implements Runnable {
    public final int kind;
    public final AppOpenManager manager;
    public final AdRequest request;

    public AdRequestRunnable(int kind, AppOpenManager manager, AdRequest request) {
        this.kind = kind;
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        // The flag is cleared before the load starts, so loads made after this one are not treated
        // as the first.
        manager.isFirstLoad = false;
        // The result arrives in manager.loadCallback, not here.
        AppOpenAd.load(manager.application, AdState.adUnitId, request, manager.loadCallback);
        Log.d("app_open_ad_chk", "first app open ad load: handler first time true");
    }
}
