/*
 * Requests notification and video-reading permissions together, and only on newer Android
 * versions.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for the runtime permissions the app needs on API 33 and up (notifications for the download
 * progress, reading the saved videos), with request code 123 (MainActivity.onRequestPermissionsResult).
 */
public final class PermissionHelper {
    public static void checkPermissions(Activity activity) {
        // Below API 33 nothing is requested. From 33 up, both permissions are requested whenever
        // either one is missing; for example, notifications granted but video not still asks for
        // both.
        if (Build.VERSION.SDK_INT >= 33
                && (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.READ_MEDIA_VIDEO}, 123);
        }
    }
}
