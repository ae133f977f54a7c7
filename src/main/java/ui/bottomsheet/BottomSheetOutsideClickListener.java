package ui.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetOutsideClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    // The theme's close-on-touch-outside flag, read once; the dialog keeps its own copy private.
    public boolean canceledOnTouchOutside;
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetOutsideClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing unless the sheet is cancelable (hideable) and the dialog is showing.
        if (bottomSheet.getBehavior().isHideable() && bottomSheet.isShowing()) {
            BottomSheetDialog dialog = bottomSheet;
            if (!canceledOnTouchOutsideSet) {
                // Read the theme's close-on-touch-outside flag once and cache it
                TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                // Defaults to true when the theme does not define the attribute.
                canceledOnTouchOutside = attributes.getBoolean(0, true);
                // A TypedArray must be recycled once read.
                attributes.recycle();
                canceledOnTouchOutsideSet = true;
            }

            if (canceledOnTouchOutside) {
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
                bottomSheet.cancel();
            }
        }

    }
}
