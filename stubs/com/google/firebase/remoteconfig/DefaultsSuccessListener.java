// Stand-in for remote config's setDefaultsAsync success continuation.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class DefaultsSuccessListener implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object container) {
        return new Task<>(null, null);
    }
}
