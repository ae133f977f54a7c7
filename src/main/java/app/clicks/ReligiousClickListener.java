/*
 * Toggles the "Religious" entry in MainActivity.selectedInterests along with the matching chip's
 * background and text color, then updates the next button.
 */
package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import binding.InterestHolder;

public final class ReligiousClickListener implements View.OnClickListener {
    /**
     * Its selectedInterests is the same collection the other chip listeners read and modify, so
     * the five-entry cap counts all chips together.
     */
    public final MainActivity activity;
    public final InterestHolder interest;

    @Override
    public final void onClick(View view) {
        // Removing is always allowed. Adding is refused once five entries exist, and a toast with
        // 5 spliced between two string resources says so.
        if (activity.selectedInterests.contains("Religious")) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, interest.religiousChip);
            TintHelper.applyTextColor(activity, R.color.colorBlackText, interest.religiousChip);
            activity.selectedInterests.remove("Religious");
        } else if (activity.selectedInterests.size() < 5) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_active, interest.religiousChip);
            TintHelper.applyTextColor(activity, R.color.whitecolor, interest.religiousChip);
            activity.selectedInterests.add("Religious");
        } else {
            Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT).show();
        }
        // Three or more entries make the next button opaque and clickable. Fewer, such as 2 after
        // a removal, dim it to 0.5 and block clicks.
        if (activity.selectedInterests.size() >= 3) {
            interest.nextButton.setAlpha(1.0F);
            interest.nextButton.setClickable(true);
        } else {
            interest.nextButton.setAlpha(0.5F);
            interest.nextButton.setClickable(false);
        }
    }

    public ReligiousClickListener(MainActivity mainActivity, InterestHolder interestHolder) {
        this.activity = mainActivity;
        this.interest = interestHolder;
    }
}
