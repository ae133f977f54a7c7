// Stand-in for FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalSeconds = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            // Negative values are accepted here; the SDK throws IllegalArgumentException.
            minimumFetchIntervalSeconds = duration;
            return this;
        }
    }
}
