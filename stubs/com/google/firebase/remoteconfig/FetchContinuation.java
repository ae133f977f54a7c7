// Stand-in for remote config's fetchAndActivate continuation: activates the fetched values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class FetchContinuation implements SuccessContinuation<Void, Boolean> {
    private final FirebaseRemoteConfig client;

    public FetchContinuation(FirebaseRemoteConfig client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return client.activate();
    }
}
