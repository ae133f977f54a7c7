package app.home.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * A listener to handle key events (like back press) on a dialog
 * and cancel that dialog when needed.
 */
public final class BackKeyCancelListener
        implements DialogInterface.OnKeyListener {

    /**
     * Called when a key is pressed in a dialog.
     *
     * @param dialog   the dialog the key event happened on
     * @param keyCode  the key code identifying the event
     * @param keyEvent the event details like action, timing, etc.
     * @return {@code true} if the event was handled, {@code false} otherwise
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // Only BACK is consumed and cancels the dialog. Any other key returns false, so the dialog
        // keeps its default handling. cancel() rather than dismiss() also runs any cancel listener
        // set on the dialog.
        boolean isKeyHandled = false; // Flag to track if the key event was processed

        // Check if the user pressed the BACK button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancel the dialog when BACK is pressed
            dialog.cancel();

            // Mark this event as handled
            isKeyHandled = true;
        }

        // Return whether this listener consumed the key event
        return isKeyHandled;
    }
}
