// Minified name for androidx.core's ViewCompat: hands on to it.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewHelper {
    public static class Direction {
        public static int getLayoutDirection(View view) {
            return ViewCompat.getLayoutDirection(view);
        }
    }
}
