// Stand-in for the in-app update SDK AppUpdateOptions.
package com.google.android.play.core.appupdate;

public final class AppUpdateOptions {
    public static AppUpdateOptions create() {
        return new AppUpdateOptions();
    }
}
