/*
 * Click listener that dismisses the AlertDialog it was built with.
 */
package app.browser;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the how-to-download dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int mode;

    public DismissDialogClickListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // dismiss() rather than cancel(), so any cancel listener on the dialog does not run.
        dialog.dismiss();
    }
}
