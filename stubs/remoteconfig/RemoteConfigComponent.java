// Stand-in for the remote-config component: one client for the default app.
package remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    private final RemoteConfigClient client;

    public RemoteConfigComponent(Context context) {
        client = new RemoteConfigClient(context);
    }

    public RemoteConfigClient getDefault() {
        return client;
    }
}
