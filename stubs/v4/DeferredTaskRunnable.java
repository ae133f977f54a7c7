// Stand-in for the library runnable that wraps a DeferredTask (CallbackDispatcher case 2, reached by no job).
package v4;

public class DeferredTaskRunnable implements Runnable {
    public final DeferredTask task;

    public DeferredTaskRunnable(DeferredTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
