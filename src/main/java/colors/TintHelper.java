/*
 * Resolves the colour resource through ContextCompat and sets it as the label's text colour in one
 * call.
 */
package colors;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Colours a label's text with the given colour resource. */
public final class TintHelper {
    public static void applyTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
