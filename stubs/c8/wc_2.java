// Stand-in for the in-app update SDK module provider (minified c8.wc_2): a_6 builds the AppUpdateManager.
package c8;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class wc_2 {
    public final Context context;

    public wc_2(int kind, Context context) {
        this.context = context;
    }

    public final Object a_6() {
        return new AppUpdateManager();
    }
}
