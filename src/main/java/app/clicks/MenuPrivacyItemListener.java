/*
 * Handles popup menu clicks for MainActivity, acting only on the privacy settings item by opening
 * the consent privacy options form with a MainConsentDismissedListener to report errors.
 */
package app.clicks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.ump.UserMessagingPlatform;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

public final class MenuPrivacyItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public MenuPrivacyItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.privacy_settings) {
            // Opens the privacy options form of the consent SDK
            UserMessagingPlatform.showPrivacyOptionsForm(activity, new MainConsentDismissedListener(activity));
            // True marks the click as handled; any other item returns false and is left
            // unconsumed.
            return true;
        }
        return false;
    }
}
