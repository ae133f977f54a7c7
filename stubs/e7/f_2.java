// Stand-in for the Play core request-finished listener (minified e7.f_2). Never reached.
package e7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class f_2 implements OnCompleteListener {
    public f_2(r9.p_2 connection, TaskCompletionSource source) {
    }

    @Override
    public final void onComplete(Task task) {
    }
}
