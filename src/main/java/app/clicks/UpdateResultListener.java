package app.clicks;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.talvozo.allvideodownloader.MainActivity;
import m9.UpdateInfo;
import m9.UpdateOptions;
import nc.UpdateChecker;

public final class UpdateResultListener implements UpdateChecker.UpdateListener, OnSuccessListener {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        MainActivity activity = this.activity;
        UpdateInfo info = (UpdateInfo) obj;
        // The update starts only when availability is 2 and an intent exists for the default
        // options.
        if (info.availability == 2 && info.intentFor(UpdateOptions.create()) != null) {
            try {
                activity.appUpdateManager.startUpdate(info, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
