// Stand-in for remote config's config cache: kept in memory only.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    private ConfigContainer container;

    public Task<ConfigContainer> get() {
        return new Task<>(container, null);
    }

    public Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return new Task<>(container, null);
    }
}
