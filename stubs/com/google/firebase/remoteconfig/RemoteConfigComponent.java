// Stand-in for the remote-config component: one FirebaseRemoteConfig for the default app.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    private final FirebaseRemoteConfig client;

    public RemoteConfigComponent(Context context) {
        client = new FirebaseRemoteConfig(context);
    }

    public FirebaseRemoteConfig getDefault() {
        return client;
    }
}
