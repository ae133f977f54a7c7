// Stand-in for the Play core request runnable (minified r9.j_2). Never reached.
package r9;

public final class j_2 implements Runnable {
    public j_2(p_2 connection, com.google.android.gms.tasks.TaskCompletionSource source, Runnable request) {
    }

    @Override
    public final void run() {
    }
}
