// Stand-in for remote config's fetchAndActivate continuation: activates the fetched values.
package fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import remoteconfig.RemoteConfigClient;

public class FetchContinuation implements SuccessContinuation<Void, Boolean> {
    private final RemoteConfigClient client;

    public FetchContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return client.activate();
    }
}
