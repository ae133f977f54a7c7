/*
 * Static helpers for list labels and row backgrounds.
 */
package util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

/** Small formatting helpers for lists and list rows. */
public final class ListFormatter {
    /** Appends the list's size to text and returns the result. */
    public static String appendSize(List<?> list, StringBuilder text) {
        // The caller's builder is changed in place. For example, "Videos: " with a three-item list
        // becomes "Videos: 3", and that string is returned.
        text.append(list.size());
        return text.toString();
    }

    /** Sets the view's background to the given drawable. */
    public static void setBackground(Context context, int drawableRes, View view) {
        // The drawable is looked up through the context given, so it follows that context's theme.
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
