// Stand-in for a library task that CallbackDispatcher (case 2, reached by no job) hands to its executor.
package v4;

import java.util.concurrent.Executor;

public class DeferredTask {
    public Executor executor;
}
