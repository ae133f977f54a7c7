package update;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.talvozo.allvideodownloader.MainActivity;


/**
 * Update-info listener of MainActivity.onResume: an update already in progress (availability 3)
 * is resumed.
 */
public final class UpdateResumeListener implements OnSuccessListener {
    public final MainActivity activity;

    public UpdateResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        if (info.updateAvailability() == 3) {
            try {
                activity.appUpdateManager.startUpdate(info, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
