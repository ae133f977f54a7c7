/*
 * Receives an AppUpdateInfo from a Play Core task and asks MainActivity's appUpdateManager to
 * start the update when the availability check passes.
 */
package app.clicks;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.talvozo.allvideodownloader.MainActivity;
import nc.UpdateChecker;

public final class UpdateResultListener implements UpdateChecker.UpdateListener, OnSuccessListener {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // Both conditions must hold: updateAvailability() must equal 2, and the intent for default
        // options must be non-null. Otherwise nothing happens.
        if (info.updateAvailability() == 2 && info.intentFor(AppUpdateOptions.create()) != null) {
            try {
                activity.appUpdateManager.startUpdate(info, activity);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent launch is only printed; no retry or user message follows.
                e.printStackTrace();
            }
        }
    }

    public UpdateResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
