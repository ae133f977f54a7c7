// Stand-in for the crash SDK's Provider handed to a deferred listener.
package deferred;

public interface DeferredResult {
    Object get();
}
