// Stand-in for androidx.viewbinding ViewBindings under the name views.ViewFinder (find and
// findChildViewById both = findChildViewById), handing on to the c1.e_2 stand-in.
package views;

import android.view.View;

public final class ViewFinder {
    public static View find(View rootView, int id) {
        return c1.e_2.c(rootView, id);
    }

    public static View findChildViewById(View rootView, int id) {
        return c1.e_2.c(rootView, id);
    }
}
