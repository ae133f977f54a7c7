// Stand-in for the in-app update SDK AppUpdateInfo: availability 1 = no update, 2 = available, 3 = in progress.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availability;

    public AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public final int updateAvailability() {
        return availability;
    }

    public final Object intentFor(AppUpdateOptions options) {
        return null;
    }
}
