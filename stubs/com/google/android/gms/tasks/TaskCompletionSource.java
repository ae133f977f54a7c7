// Stand-in for the Tasks API's TaskCompletionSource: its task stays pending until set.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<T> {
    /**
     * Nothing here completes this task; the SDK offers setResult and setException.
     */
    private final Task<T> task = new Task<>();

    public final Task<T> getTask() {
        return task;
    }
}
