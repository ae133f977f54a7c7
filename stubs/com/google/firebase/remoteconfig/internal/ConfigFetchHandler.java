// Stand-in for remote config's fetch handler: there is no backend, so a fetch hands back the
// defaults the app set.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata;
    private final ConfigCacheClient defaults;

    public ConfigFetchHandler(Context context, ConfigCacheClient defaults) {
        this.frcMetadata = new ConfigMetadataClient(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE));
        this.defaults = defaults;
    }

    /** Fetch from the (absent) backend: the defaults come back as the fetched configs. */
    public Task<ConfigContainer> fetchFromBackend() {
        return fetchedConfigsCache.put(defaults.get().getResult());
    }
}
