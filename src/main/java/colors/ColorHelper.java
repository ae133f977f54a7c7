/*
 * Static wrappers over ContextCompat, which resolves colour resources with the context's theme
 * where the platform supports it.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** Colour lookups for the plan cards of the subscription screen. */
public final class ColorHelper {
    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
