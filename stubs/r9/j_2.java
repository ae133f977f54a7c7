// Stand-in for the Play core request runnable (minified r9.j_2). Never reached.
package r9;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class j_2 implements Runnable {
    public j_2(p_2 connection, TaskCompletionSource source, Runnable request) {
    }

    @Override
    public final void run() {
    }
}
