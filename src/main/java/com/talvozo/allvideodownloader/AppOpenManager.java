/*
 * Shows a full-screen app-open ad each time the whole app comes back to the foreground, but only
 * for users without a purchase. The constructor registers for the application's activity
 * callbacks, which keep currentActivity pointed at the most recently started or resumed activity.
 * It also registers with the process lifecycle, whose ON_START event runs onStart. onStart either
 * shows a cached ad over currentActivity behind a loading dialog or calls loadAd for a new one.
 * loadAd stores a loaded ad in appOpenAd and stamps loadTime, which isAdAvailable uses to judge
 * freshness.
 */
package com.talvozo.allvideodownloader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import runnables.AdRequestRunnable;

import java.util.Date;

import com.google.android.gms.ads.appopen.AppOpenAd;

import adstate.AdState;
import app.clicks.AppOpenAdCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final FacebookVideoDownloader application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Any activity's destroy clears this reference, even when a different activity is current.
     */
    public Activity currentActivity;

    public Dialog loadingDialog;
    /**
     * While true, loadAd defers the request through AdRequestRunnable instead of calling
     * AppOpenAd.load directly.
     */
    public Boolean isFirstLoad = true;

    public AppOpenManager(FacebookVideoDownloader app) {
        this.application = app;
        this.application.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START fires when the app as a whole becomes visible, not on each switch
        // between its activities, so the ad appears on return to the app rather than between
        // screens.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        if (isAdAvailable() && AdState.isPurchased) {
            return;
        }

        // A new callback is built on each call, and the one in flight writes its ad back into this
        // manager.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        // loadTime is stamped only on success, so freshness counts from the moment
                        // the ad arrived, not from the request.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        if (isFirstLoad) {
            // The delay is 6000 ms, and the runnable is posted on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new AdRequestRunnable(3,this,request), 6000);

        } else {
            // A request is sent only while no ad object is held, so repeated foreground events do
            // not stack loads.
            if (appOpenAd == null) {
                AppOpenAd.load(
                        this.application,
                        AdState.adUnitId,
                        request,
                        loadCallback);
                Log.d("app_open_ad_chk", "first app open ad load: handler first time false");
            }
        }
    }

    // A loaded ad is only used within four hours of loading
    public final boolean isAdAvailable() {
        // 14400000 = 4 * 3600 * 1000 ms; for example, an ad loaded at loadTime T counts as
        // available until T + 14399999.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    public long loadTime = 0;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!AdState.isPurchased) {
            Log.d("AppOpenManager", "ad showing"+ AdState.adShowing);
            // An ad already on screen, or no fresh ad, leads to a load instead of a show.
            if (AdState.adShowing || !isAdAvailable() || AdState.isPurchased) {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");
                if (isAdAvailable()) {
                    AppOpenAdCallback appOpenAdCallback=new AppOpenAdCallback(this);
                    // The full-screen callback is attached before show() so that the ad's events
                    // reach AppOpenAdCallback.
                    appOpenAd.setFullScreenContentCallback(appOpenAdCallback);

                    // Over the splash and onboarding screens, neither the dialog nor the ad is
                    // shown, and the ad stays cached for a later start.
                    if (!(currentActivity instanceof  SplashActivity) && !(currentActivity instanceof  Onboarding)) {
                        loadingDialog = new Dialog(currentActivity, android.R.style.Theme_Light);
                        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        loadingDialog.setContentView(R.layout.loading_ad);
                        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Non-cancelable, so the back key cannot dismiss the transparent cover
                        // while the ad opens.
                        loadingDialog.setCancelable(false);
                        if (currentActivity != null) {
                            loadingDialog.show();
                            appOpenAd.show(currentActivity);
                        }

                    }
                }
            }
        }

        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public final void onActivityCreated(@androidx.annotation.NonNull Activity activity, @androidx.annotation.Nullable Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(@androidx.annotation.NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public final void onActivityResumed(@androidx.annotation.NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public final void onActivityPaused(@androidx.annotation.NonNull Activity activity) {

    }

    @Override
    public final void onActivityStopped(@androidx.annotation.NonNull Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
        currentActivity = null;

    }

}
