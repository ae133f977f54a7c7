// Stand-in for the ads SDK's logger.
package app.component;

import android.util.Log;

public class AppLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
