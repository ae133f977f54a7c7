// Stand-in for the in-app update SDK AppUpdateManager. It always reports that no update is
// available (availability 1), so no update flow starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public final Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(1));
    }

    public final void startUpdate(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No update is available");
    }
}
