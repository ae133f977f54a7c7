/*
 * Closes the bottom sheet it was built with when its view is clicked; the variant value doesn't
 * change the outcome.
 */
package app.home.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call dismiss on the same dialog, so any variant behaves alike.
        switch (variant) {
            case 0:
                dialog.dismiss();
                return;
            default:
            dialog.dismiss();
        }
    }
}
