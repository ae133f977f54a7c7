// Stand-in for FirebaseRemoteConfigSettings.
package remoteconfig;

public class FetchSettings {
    public final long minimumFetchIntervalSeconds;

    public FetchSettings(Builder builder) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        public long minimumFetchIntervalSeconds = 43200L;
    }
}
