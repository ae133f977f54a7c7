/*
 * Returns the highlight colour from app resources, with no theme passed in for resolution.
 */
package compat;

import android.content.res.Resources;

import com.talvozo.allvideodownloader.R;

public final class ColorResolver {
    /** The highlight colour, read the API 23 way. */
    public static int resolve(Resources resources) {
        return resources.getColor(R.color.primaryyellowcolor, null);
    }
}
