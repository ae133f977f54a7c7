// Stand-in for remote config's fetch() success continuation (drops the fetch response).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public class ConfigSuccessListener implements SuccessContinuation<Object, Void> {
    @Override
    public Task<Void> then(Object fetchResponse) {
        return new Task<>(null, null);
    }
}
