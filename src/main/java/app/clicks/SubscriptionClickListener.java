/*
 * Routes a tap by type to one of three targets. Each branch casts target to the class it needs, so
 * a mismatched type and target throws ClassCastException.
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.ump.UserMessagingPlatform;
import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

/**
 * Type 0 opens subscription management. Type 1 passes the activity and a ConsentDismissedListener
 * into UserMessagingPlatform.showPrivacyOptionsForm. Any other type dismisses the BottomSheetDialog target.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls to the dismiss branch.
     */
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                IAP_Activity iapActivityInstance = (IAP_Activity) target;
                try {
                    // Opens the store's subscription page for this app, found through its own
                    // package name. If no app can handle the intent, the catch shows a toast
                    // instead of letting the tap crash.
                    iapActivityInstance.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + iapActivityInstance.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(iapActivityInstance, iapActivityInstance.getResources().getString(R.string.can_t_open_the_browser), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                MainActivity mainActivityInstance = (MainActivity) target;
                ConsentDismissedListener consentListener = new ConsentDismissedListener(mainActivityInstance);
                UserMessagingPlatform.showPrivacyOptionsForm(mainActivityInstance, consentListener);
                break;
            default:
                BottomSheetDialog dialogInstance = (BottomSheetDialog) target;
                dialogInstance.dismiss();
                break;
        }
    }

    public SubscriptionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
