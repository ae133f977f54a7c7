package update;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.talvozo.allvideodownloader.MainActivity;

import m9.UpdateInfo;

/**
 * Update-info listener of MainActivity.onResume: an update already in progress (availability 3)
 * is resumed.
 */
public final class ReviewResumeListener implements OnSuccessListener {
    public final MainActivity activity;

    public ReviewResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateInfo info = (UpdateInfo) obj;
        if (info.availability == 3) {
            try {
                activity.appUpdateManager.startUpdate(info, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
