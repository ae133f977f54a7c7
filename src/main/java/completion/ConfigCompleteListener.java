/*
 * Copies four ad unit ids from the splash's remote config into the static fields of AdState, then
 * lets the splash build its views. It runs whether the fetch succeeded or failed, since the task's
 * result is never read.
 */
package completion;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvozo.allvideodownloader.SplashActivity;

import adstate.AdState;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote config fetch-and-activate finished (either way): the ad unit ids are taken from the
 * config values (the active ones, else the in-app defaults) and the splash sets up its views.
 */
public final class ConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public ConfigCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig config = activity.remoteConfig;
        // getString reads whatever value is active for each key, so the ids are set even when
        // nothing new was activated.
        AdState.adUnitId = config.getString("app_open_id");
        AdState.interstitialUnitId = config.getString("interstitial_id");
        AdState.bannerUnitId = config.getString("banner_id");
        AdState.nativeUnitId = config.getString("native_id");
        // Called only after the ids are stored, so code started from setupSplashViews sees all
        // four.
        activity.setupSplashViews();
    }
}
