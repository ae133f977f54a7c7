/*
 * Reuses the user agreement layout to show the privacy policy. The title and button are
 * relabelled, the body gets the policy text with tappable links, and the button is given
 * DialogDismissClickListener with mode 0.
 */
package app.clicks;

import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

/**
 * Modes 0 and 1 both dismiss the BottomSheetDialog in target. Any other mode expects target to be the
 * MainActivity and builds the privacy policy dialog.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final Object target;
    public PrivacyDialogClickListener(int mode, Object target) {
    this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	BottomSheetDialog videoOptionsPopupDialog=(BottomSheetDialog) this.target;
videoOptionsPopupDialog.dismiss();
                            
                return;
            }
case 1: {
            	BottomSheetDialog bottomSheetDialog=(BottomSheetDialog) this.target;
bottomSheetDialog.dismiss();
return;
            }
default: {
        MainActivity activity=(MainActivity) this.target;
            // create() returns the dialog without showing it, so the view and listener can be
            // attached before show() at the end.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            // Inflated with no parent and attachToRoot false, so setView on the dialog supplies
            // the container.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.user_agreement, null, false);
            TextView privacyText = (TextView) dialogView.findViewById(R.id.tv_privacy);
            TextView titleText = (TextView) dialogView.findViewById(R.id.tittleuseragreement);
            TextView agreeButton = (TextView) dialogView.findViewById(R.id.agree);
            titleText.setText(R.string.privacy_policy);
            agreeButton.setText(R.string.done);
            dialog.setView(dialogView);
            // Back presses and outside taps do not close it, which leaves the agree button's
            // listener as the exit handled here.
            dialog.setCancelable(false);
            privacyText.setText(R.string.see_our_privacy_policy);
            // Makes the links in the policy text clickable
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            agreeButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));
            dialog.show();
            return;
                }
        }
    }
}
