// Stand-in for FirebaseApp: the default app of this process, holding the remote-config component.
package com.google.firebase;

import android.app.ActivityThread;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;

    public final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized FirebaseApp getInstance() {
        // Created on first use here; the SDK throws if the default app was never initialized.
        if (instance == null) {
            instance = new FirebaseApp();
            instance.components.put(RemoteConfigComponent.class, new RemoteConfigComponent(ActivityThread.currentApplication()));
        }
        return instance;
    }

    public void checkNotDeleted() {
    }
}
