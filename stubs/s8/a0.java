// Stand-in for the Play tasks API Task (minified s8.a0): c = addOnCompleteListener, r = addOnSuccessListener.
package s8;

import java.util.ArrayList;

public final class a0<T> extends i_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<Object> listeners = new ArrayList<>();

    public final a0<T> c(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public final a0<T> r(SuccessListener listener) {
        if (complete) {
            if (exception == null) {
                listener.onSuccess(result);
            }
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public final boolean isSuccessful() {
        return complete && exception == null;
    }

    public final T getResult() {
        return result;
    }

    final void finish(T value, Exception error) {
        complete = true;
        result = value;
        exception = error;
        for (Object listener : listeners) {
            if (listener instanceof OnCompleteListener) {
                ((OnCompleteListener) listener).onComplete(this);
            } else if (error == null) {
                ((SuccessListener) listener).onSuccess(value);
            }
        }
        listeners.clear();
    }
}
