// Stand-in for the ads SDK's logger.
package component;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void warning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
