/*
 * A dedicated listener for the music chip that follows the same toggle and next-button rules as
 * kind 0 of the food and fun listeners, but holds the InterestHolder directly instead of switching
 * on a kind.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import binding.InterestHolder;
import util.ListFormatter;
import colors.TintHelper;

/**
 * Toggles "Music" in the activity's shared selection. Adding is allowed only while fewer than 5
 * interests are chosen, and the next button is enabled at 3 or more.
 */
public final class MusicInterestClickListener implements View.OnClickListener {

    /**
     * selectedInterests is the same list the other interest listeners change, so the limits count
     * every chosen interest, not only music.
     */
    public final MainActivity activity;
    public final InterestHolder interest;

    @Override
    public final void onClick(final View view) {
        if (activity.selectedInterests.contains("Music")) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, interest.musicChip);
            TintHelper.applyTextColor(activity, R.color.colorBlackText, interest.musicChip);
            activity.selectedInterests.remove("Music");
        } else if (activity.selectedInterests.size() < 5) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_active, interest.musicChip);
            TintHelper.applyTextColor(activity, R.color.whitecolor, interest.musicChip);
            activity.selectedInterests.add("Music");
        } else {
            // At the limit the list and the chip are left as they are, and only the toast appears.
            Toast.makeText(activity, (activity.getString(R.string.you_can_select).concat("5").concat(activity.getString(R.string.options))), Toast.LENGTH_SHORT).show();
        }
        // Checked after every click, so even a rejected add resyncs the button with the current
        // count.
        if (activity.selectedInterests.size() >= 3) {
            interest.nextButton.setAlpha(1.0F);
            interest.nextButton.setClickable(true);
        } else {
            interest.nextButton.setAlpha(0.5F);
            interest.nextButton.setClickable(false);
        }
    }

    public MusicInterestClickListener(final MainActivity activity, final InterestHolder interest) {
        this.activity = activity;
        this.interest = interest;
    }
}
