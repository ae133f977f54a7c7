// Stand-in for Play services' PlatformVersion check used by PackageHelper.
package platform;

import android.os.Build;

public final class VersionCheck {
    /** Instant-app lookups by package name exist from API 26 on. */
    public static boolean isInstantAppApiAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
