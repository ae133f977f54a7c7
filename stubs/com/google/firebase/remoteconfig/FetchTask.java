// Stand-in for setConfigSettingsAsync's task: stores the minimum fetch interval.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class FetchTask implements Callable<Void> {
    private final FirebaseRemoteConfig client;
    private final FirebaseRemoteConfigSettings settings;

    public FetchTask(FirebaseRemoteConfig client, FirebaseRemoteConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Saves only this interval; the SDK's settings also store the fetch timeout.
        client.fetchHandler.frcMetadata.frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).apply();
        return null;
    }
}
