// Stand-in for the video player SDK's setup task: it runs the given setup step (b_2) at once.
package com.dailymotion.android.player.sdk;

import android.content.Context;

public class a_2 {
    public final b_2 callback;

    public a_2(Context context, b_2 callback) {
        this.callback = callback;
    }

    public void execute(Void... params) {
        callback.run();
    }
}
