// Stand-in for a Kotlin view helper (sets a view's spacing margin).
package views;

import android.view.View;

public class ViewHelper {
    public static void setSpacing(View view, int spacing) {
    }
}
