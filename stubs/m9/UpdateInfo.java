// Stand-in for the in-app update SDK AppUpdateInfo: availability 1 = no update, 2 = available, 3 = in progress.
package m9;

public final class UpdateInfo {
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }

    public final Object intentFor(UpdateOptions options) {
        return null;
    }
}
