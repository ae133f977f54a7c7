/*
 * Logs a failed consent info update under "chk_consent". Nothing else is done and no retry is
 * made.
 */
package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.clicks.UpdateResultListener;

/**
 * Failure listener of MainActivity's consent info update: the error is only logged.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final UpdateResultListener listener;

    public ConsentErrorListener(UpdateResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // A null error is logged as the text "null" instead of throwing.
        Log.w("chk_consent", "consent info update failed: " + (formError == null ? null : formError.getMessage()));
    }
}
