/*
 * Stores the ReviewInfo on the activity once the asynchronous request completes.
 */
package review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.talvozo.allvideodownloader.MainActivity;

/**
 * Completion listener of the review-info request made in MainActivity.onCreate. A successful
 * request stores the ReviewInfo for startReviewFlow; a failed one leaves it null.
 */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // On a failed Task, getResult throws, so the result is read only after checking for
        // success.
        if (task.isSuccessful()) {
            activity.reviewInfo = task.getResult();
        }
    }
}
