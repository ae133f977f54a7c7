// Stand-in for the in-app review SDK request runnable (minified q9.g_2). Never reached: the service connection is null.
package q9;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class g_2 implements Runnable {
    public g_2(i_2 service, TaskCompletionSource source, TaskCompletionSource source2) {
    }

    @Override
    public final void run() {
    }
}
