// Stand-in for the Tasks API's Tasks helper.
package tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskHelper {
    public static <T> Task<T> call(Callable<T> callable, Executor executor) {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        executor.execute(() -> {
            try {
                result[0] = callable.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return new Task<>(value, error[0]);
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }
}
