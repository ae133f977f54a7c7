/*
 * Asks MainActivity to rebuild its options menu after consent information refreshes successfully.
 */
package consent;

import com.google.android.ump.ConsentInformation;
import com.talvozo.allvideodownloader.MainActivity;

import app.clicks.UpdateResultListener;

/**
 * Success listener of MainActivity's consent info update. The privacy-options requirement may
 * have changed, so the options menu (its "more" item) is built again.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;
    public final UpdateResultListener listener;

    public ConsentUpdateListener(MainActivity activity, UpdateResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The menu is not rebuilt immediately. Android calls the activity's menu creation
        // callbacks again the next time the menu is prepared.
        activity.invalidateOptionsMenu();
    }
}
