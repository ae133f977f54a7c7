// Stand-in for Play services' InstantApps check used by PackageHelper.
package app.packageinfo;

import android.content.Context;

final class PackageTrustCheck {
    /** True when the app itself runs as an instant app. */
    static boolean isTrustedCaller(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
