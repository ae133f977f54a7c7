// Stand-in for a library worker whose callback TextUpdateRunnable (case 1, reached by no job) invokes.
package worker;

public class Worker {
    public interface Callback {
        void invoke();
    }
}
