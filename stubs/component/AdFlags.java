// Stand-in for the ads SDK's flag registry.
package component;

import android.content.Context;

public class AdFlags {
    public static final Object bgInitFlag = new Object();

    public static void initialize(Context context) {
    }
}
