// Stand-in for remote config's fetch handler: there is no backend, so a fetch hands back the
// defaults the app set.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import configs.MoreAppsClickListener;

public class ConfigFetchHandler {
    /** Default minimum fetch interval: 12 hours. */
    public static final long i = 43200L;

    public final Executor c = Runnable::run;
    /** The fetched configs. */
    public final Cache e = new Cache();
    public final Metadata g;
    private final Cache defaults;

    public ConfigFetchHandler(Context context, Cache defaults) {
        this.g = new Metadata(context.getSharedPreferences("frc_default_settings", Context.MODE_PRIVATE));
        this.defaults = defaults;
    }

    /** Fetch from the (absent) backend: the defaults come back as the fetched configs. */
    public Task<MoreAppsClickListener> fetchFromBackend() {
        return e.c(defaults.b().getResult());
    }

    /** An in-memory config cache: b() = get, c(container) = put. */
    public static class Cache {
        private MoreAppsClickListener container;

        public Task<MoreAppsClickListener> b() {
            return new Task<>(container, null);
        }

        public Task<MoreAppsClickListener> c(MoreAppsClickListener container) {
            this.container = container;
            return new Task<>(container, null);
        }
    }

    /** Fetch metadata: a = its SharedPreferences. */
    public static class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences a) {
            this.a = a;
        }
    }
}
