// Stand-in for FirebaseRemoteConfig: no server; a fetch hands back the in-app defaults
// (R.xml.ad_default_ids, set by the app), and activate makes them the active values.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /**
     * Runs tasks inline on the caller's thread, unlike the SDK's background executor.
     */
    public final Executor executor = Runnable::run;
    public final Context context;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(context, defaultConfigsCache);
    }

    /** The fetched values become the active ones. */
    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.fetchedConfigsCache.get().getResult();
        if (fetched == null) {
            return new Task<>(false, null);
        }
        // Activates even values that are already active; the SDK returns false unless the fetched
        // set is newer.
        activatedConfigsCache.put(fetched);
        return new Task<>(true, null);
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        ConfigContainer active = activatedConfigsCache.get().getResult();
        if (active != null && active.configs.has(key)) {
            return active.configs.optString(key);
        }
        ConfigContainer defaults = defaultConfigsCache.get().getResult();
        return defaults != null ? defaults.configs.optString(key, "") : "";
    }
}
