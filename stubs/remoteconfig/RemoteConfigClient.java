// Stand-in for FirebaseRemoteConfig: no server; a fetch hands back the in-app defaults
// (R.xml.ad_default_ids, set by the app), and activate makes them the active values.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

import configs.MoreAppsClickListener;

public class RemoteConfigClient {
    public final Executor executor = Runnable::run;
    public final Context context;
    public final ConfigFetchHandler.Cache defaultsCache = new ConfigFetchHandler.Cache();
    public final ConfigFetchHandler.Cache activatedCache = new ConfigFetchHandler.Cache();
    public final ConfigFetchHandler fetchHandler;

    public RemoteConfigClient(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(context, defaultsCache);
    }

    /** activate(): the fetched values become the active ones. */
    public Task<Boolean> activate() {
        MoreAppsClickListener fetched = fetchHandler.e.b().getResult();
        if (fetched == null) {
            return new Task<>(false, null);
        }
        activatedCache.c(fetched);
        return new Task<>(true, null);
    }

    /** getString(key): the active value, else the default, else "". */
    public String getString(String key) {
        MoreAppsClickListener active = activatedCache.b().getResult();
        if (active != null && active.configs.has(key)) {
            return active.configs.optString(key);
        }
        MoreAppsClickListener defaults = defaultsCache.b().getResult();
        return defaults != null ? defaults.configs.optString(key, "") : "";
    }
}
