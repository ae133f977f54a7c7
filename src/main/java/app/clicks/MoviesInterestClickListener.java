/*
 * Serves two taps by mode: toggling the Movies interest chip and accepting the disclaimer dialog.
 * The toggle edits the same activity.selectedInterests list that GamingInterestOrSiteListener
 * edits, under the same limits of five picks and three to continue. The accept path records the
 * acceptance in preferences and may start the notification permission check on Android 13 and
 * later. It dismisses the dialog whichever branch runs.
 */
package app.clicks;

import util.ListFormatter;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import binding.InterestHolder;
import permissions.PermissionHelper;
import colors.TintHelper;

/**
 * Shared click listener whose action is picked by mode. For mode 0, target must be an
 * InterestHolder. For any other mode it must be a Dialog, or the cast throws.
 */
public final class MoviesInterestClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final MainActivity activity;
    public final Object target;
    public MoviesInterestClickListener(MainActivity activity, Object target, int mode) {
    this.mode = mode;
        this.activity = activity;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
    InterestHolder holder=(InterestHolder) this.target;
// Same toggle as the Gaming chip: a chip that is on always turns off, and a chip that is off turns
// on only while fewer than five are picked.
if (activity.selectedInterests.contains("Movies")) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.moviesChip);
            TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.moviesChip);
            activity.selectedInterests.remove("Movies");
        } else if (activity.selectedInterests.size() < 5) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.moviesChip);
            TintHelper.applyTextColor(activity, R.color.whitecolor, holder.moviesChip);
            activity.selectedInterests.add("Movies");
        } else {
            Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT).show();
        }
        // The next button is only enabled once at least three interests are picked
        if (activity.selectedInterests.size() >= 3) {
            holder.nextButton.setAlpha(1f);
            holder.nextButton.setClickable(true);
        } else {
            holder.nextButton.setAlpha(0.5f);
            holder.nextButton.setClickable(false);
        }
                return;
            }



default: {
            Dialog alertDialog=(Dialog) this.target;
            // Written with apply(), which saves asynchronously, as the first step, so the flag is
            // stored whether or not the permission path follows.
            activity.disclaimerPreferences.edit().putBoolean("chk", true).apply();
            if (!activity.disclaimerAccepted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after a permanent denial, so checkPermissions runs in those
                    // cases and is skipped when a rationale would be due.
                    if (!activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        PermissionHelper.checkPermissions(activity);
                    }
                }

            }
            // Reached on every path, whether or not a permission check ran.
            alertDialog.dismiss();
            return;
                }
        }
    }
}
