/*
 * Listens for AppUpdateInfo when the activity resumes and continues an update that was already
 * started. Any other availability value does nothing.
 */
package update;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.talvozo.allvideodownloader.MainActivity;


/**
 * Update-info listener of MainActivity.onResume: an update already in progress (availability 3)
 * is resumed.
 */
public final class UpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Only the exact value 3 leads to startUpdate; every other value is ignored.
        if (info.updateAvailability() == 3) {
            try {
                activity.appUpdateManager.startUpdate(info, activity);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the intent is only printed; the next onResume checks again.
                e.printStackTrace();
            }
        }
    }
}
