// Stand-in for remote config's fetch continuation: fetches when the cached configs are missing or
// older than the minimum interval.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class FetchIfCacheExpiredContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalSeconds;

    public FetchIfCacheExpiredContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cached) {
        ConfigContainer container = cached.getResult();
        // Unlike the SDK there is no throttle check; fetched 1800 s ago with interval 3600 keeps
        // the cache.
        if (container != null && System.currentTimeMillis() - container.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        return fetchHandler.fetchFromBackend();
    }
}
