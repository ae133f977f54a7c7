// Stand-in for the crash SDK's shared executor holder.
package executors;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public static ExecutorService executor;
}
