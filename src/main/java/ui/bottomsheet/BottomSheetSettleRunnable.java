/*
 * Moves a BottomSheetBehavior to the collapsed state when run, so the change happens whenever the
 * runnable is executed or posted; the target state is fixed at construction, and a view reference
 * is held alongside.
 */
package ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleRunnable implements Runnable {
    public final int targetState;
    public final BottomSheetBehavior behavior;
    public final View sheetView;

    public BottomSheetSettleRunnable(BottomSheetBehavior behavior, View view) {
        this.behavior = behavior;
        this.sheetView = view;
        targetState = BottomSheetBehavior.STATE_COLLAPSED;
    }

    @Override
    public final void run() {
        behavior.setState(targetState);
    }
}
