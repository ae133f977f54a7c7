/*
 * Closes the AlertDialog it holds when the bound view is clicked.
 */
package app.clicks;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int actionType;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every actionType value, including values other than 0 and 1, ends in the same dismiss
        // call.
        switch (actionType) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
