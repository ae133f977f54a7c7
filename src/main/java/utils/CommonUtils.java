/*
 * Static helpers for reading a url's host and finding a running service.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

/**
 * Small helpers shared by the browser and the downloads screens.
 */
public final class CommonUtils {

    /** The host of a url without a leading "www.", as the blocked-site lists hold it. */
    public static String extractDomain(String url) {
        // A url with no host gives null, and null is returned unchanged.
        String host = Uri.parse(url).getHost();
        if (host != null && host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }

    /** Whether a service of the given class is running in this app. */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on how many running services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by fully qualified class name.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
