/*
 * Wraps the Context's PackageManager to read application info, package info or an app label for a
 * package name, and decides whether the current binder caller is an instant app. The lookups throw
 * NameNotFoundException when the package cannot be found.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.VersionCheck;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with no flags, then turns it into the display label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // Calls from this process are answered for the app itself
        if (Binder.getCallingUid() == Process.myUid()) {
            return PackageTrustCheck.isTrustedCaller(context);
        } else if (VersionCheck.isInstantAppApiAvailable()) {
            PackageManager packageManager = context.getPackageManager();
            // getNameForUid gives null for a uid with no package; that case, like an unavailable
            // instant app API, ends in false.
            String nameForUid = packageManager.getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return packageManager.isInstantApp(nameForUid);
            }
        }

        return false;
    }
}
