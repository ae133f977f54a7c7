/*
 * Returns true for every touch, consuming it before the view's own onTouchEvent runs.
 */
package ui.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

public final class BottomSheetTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
