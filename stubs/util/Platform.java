// Stand-in for ExoPlayer's Util.SDK_INT.
package util;

import android.os.Build;

public class Platform {
    public static final int API_LEVEL = Build.VERSION.SDK_INT;
}
