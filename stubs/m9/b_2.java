// Stand-in for the in-app update SDK AppUpdateManager (minified m9.b_2): a = getAppUpdateInfo. It
// always reports that no update is available (availability 1), so no update flow starts.
package m9;

import android.app.Activity;
import android.content.IntentSender;

public final class b_2 {
    public final com.google.android.gms.tasks.Task a() {
        return com.google.android.gms.tasks.Tasks.forResult(new UpdateInfo(1));
    }

    public final void startUpdate(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No update is available");
    }
}
