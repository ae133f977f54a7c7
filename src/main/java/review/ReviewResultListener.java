/*
 * Logs how the in-app review flow ended.
 */
package review;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talvozo.allvideodownloader.MainActivity;

/**
 * Completion listener of the review flow started by MainActivity.startReviewFlow: only logs.
 */
public final class ReviewResultListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // The log shows only whether the Task succeeded; the listener reads nothing else from it.
        Log.d("chk_review", "review flow finished: " + task.isSuccessful());
    }
}
