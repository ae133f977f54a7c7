/*
 * Dismisses the dialog whichever button index fired, and keeps no state of its own.
 */
package browser;

import android.content.DialogInterface;

/**
 * "Ok" of the blocked-site alert: closes the alert.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
