// Stand-in for setConfigSettingsAsync's task: stores the minimum fetch interval.
package remoteconfig;

import java.util.concurrent.Callable;

public class FetchTask implements Callable<Void> {
    private final RemoteConfigClient client;
    private final FetchSettings settings;

    public FetchTask(RemoteConfigClient client, FetchSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).apply();
        return null;
    }
}
