// Stand-in for the Play core request-finished listener (minified e7.f_2). Never reached.
package e7;

public final class f_2 implements com.google.android.gms.tasks.OnCompleteListener {
    public f_2(r9.p_2 connection, com.google.android.gms.tasks.TaskCompletionSource source) {
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
    }
}
