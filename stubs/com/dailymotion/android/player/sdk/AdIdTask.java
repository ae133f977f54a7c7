// Stand-in for the video player SDK's setup task: it runs the given setup step (AdIdTaskListener) at once.
package com.dailymotion.android.player.sdk;

import android.content.Context;

public class AdIdTask {
    public final AdIdTaskListener callback;

    public AdIdTask(Context context, AdIdTaskListener callback) {
        this.callback = callback;
    }

    public void execute(Void... params) {
        callback.run();
    }
}
