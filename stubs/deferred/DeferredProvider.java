// Stand-in for the crash SDK's Deferred provider (nothing builds the crash bridge that uses it).
package deferred;

public interface DeferredProvider<T> {
    interface DeferredListener {
        void onAvailable(DeferredResult result);
    }
}
