package review;

import android.util.Log;

import com.talvozo.allvideodownloader.MainActivity;

import s8.OnCompleteListener;
import s8.a0;

/**
 * Completion listener of the review flow started by MainActivity.startReviewFlow: only logs.
 */
public final class ReviewResultListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(a0 task) {
        Log.d("chk_review", "review flow finished: " + task.isSuccessful());
    }
}
