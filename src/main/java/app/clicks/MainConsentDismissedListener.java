/*
 * Reports errors from the privacy options form that MenuPrivacyItemListener opens: a non-null form
 * error is shown as a short toast over MainActivity, and a null one shows nothing.
 */
package app.clicks;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.talvozo.allvideodownloader.MainActivity;

public final class MainConsentDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public MainConsentDismissedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Toast.makeText(activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
