// Stand-in for Room's MultiInstanceInvalidationClient internals.
package app.task;

public class MultiInstanceInvalidation {
    public MultiInstanceInvalidationService service;
    public int clientId;
    public Object callback;
    public String name;
    public InvalidationTracker invalidationTracker;
    public InvalidationTracker.Observer observer;

    public static class ClientObserver extends InvalidationTracker.Observer {
    }
}
