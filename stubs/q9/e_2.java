// Stand-in for the in-app review SDK result receiver (minified q9.e_2). Never reached: no review info exists.
package q9;

import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * No onReceiveResult here and the source is ignored, so nothing completes its task; the Play
 * in-app review SDK's receiver sets the task's result when the review flow ends.
 */
public final class e_2 extends ResultReceiver {
    public e_2(Handler handler, TaskCompletionSource source) {
        super(handler);
    }
}
