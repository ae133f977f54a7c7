// Stand-in for the Tasks API's Task. A task made with a result or an exception is already complete,
// so each step runs at once; one of a TaskCompletionSource stays pending and keeps its listeners.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<Object> listeners = new ArrayList<>();

    Task() {
    }

    public Task(T result, Exception exception) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        // Returns the field as it is; the SDK throws if the task is pending or failed.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        try {
            // Runs at once, ignoring the executor, even while this task is pending; the SDK waits
            // for completion.
            return continuation.then(this);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        return onSuccessTask(null, continuation);
    }

    @SuppressWarnings("unchecked")
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super T, R> continuation) {
        if (exception != null) {
            return (Task<R>) this;
        }
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            // Called synchronously here; the SDK runs such listeners on the main thread.
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            if (exception == null) {
                listener.onSuccess(result);
            }
        } else {
            listeners.add(listener);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    final void finish(T value, Exception error) {
        complete = true;
        result = value;
        exception = error;
        for (Object listener : listeners) {
            if (listener instanceof OnCompleteListener) {
                ((OnCompleteListener<T>) listener).onComplete(this);
            } else if (error == null) {
                ((OnSuccessListener<? super T>) listener).onSuccess(value);
            }
        }
        listeners.clear();
    }
}
