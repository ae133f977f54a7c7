// Stand-in for remote config's fetch continuation: fetches when the cached configs are missing or
// older than the minimum interval.
package configs;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class NoClickListener implements Continuation<MoreAppsClickListener, Task<MoreAppsClickListener>> {
    private final ConfigFetchHandler fetchHandler;
    private final long minimumFetchIntervalSeconds;

    public NoClickListener(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    @Override
    public Task<MoreAppsClickListener> then(Task<MoreAppsClickListener> cached) {
        MoreAppsClickListener container = cached.getResult();
        if (container != null && System.currentTimeMillis() - container.fetchTime.getTime() < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        return fetchHandler.fetchFromBackend();
    }
}
