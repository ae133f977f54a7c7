// Stand-in for FirebaseApp: the default app of this process, holding the remote-config component.
package core;

import android.app.ActivityThread;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigComponent;

public class AppInstance {
    private static AppInstance instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance();
            instance.components.put(RemoteConfigComponent.class, new RemoteConfigComponent(ActivityThread.currentApplication()));
        }
        return instance;
    }

    public void checkNotDeleted() {
    }
}
