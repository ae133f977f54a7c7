/*
 * An abstract base class for a rename prompt. The constructor builds and shows the dialog straight
 * away, and subclasses supply onNameEntered and onDismiss.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talvozo.allvideodownloader.R;

/**
 * Rename dialog: shows the current name in an edit box and hands the new one to onNameEntered
 * when "Ok" is pressed.
 */
public abstract class RenameDialog implements DialogInterface.OnDismissListener {
    public final EditText nameInput;
    public final AlertDialog dialog;

    public RenameDialog(Activity activity, String currentName) {
        nameInput = new EditText(activity);
        nameInput.setText(currentName);
        // The cursor starts after the current name, so typing adds to its end.
        nameInput.setSelection(nameInput.getText().length());
        // Ok passes the text exactly as typed, without trimming, and an empty name can be passed
        // too. Cancel only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.video_rename)
                .setView(nameInput)
                .setPositiveButton(R.string.ok, (d, which) -> onNameEntered(nameInput.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The subclass's onDismiss runs however the dialog closes: Ok, Cancel or Back.
        dialog.setOnDismissListener(this);
        // The dialog is shown inside the constructor, before any subclass constructor body has
        // run.
        dialog.show();
    }

    public abstract void onNameEntered(String name);
}
