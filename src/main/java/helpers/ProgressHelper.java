/*
 * Keeps a Context reference and does nothing else with it.
 */
package helpers;

import android.content.Context;

/**
 * Made with the in-progress page's context when its view is created; the page reads nothing
 * else from it.
 */
public final class ProgressHelper {
    public final Context context;

    public ProgressHelper(Context context) {
        this.context = context;
    }
}
