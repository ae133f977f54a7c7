package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import binding.InterestHolder;

/**
 * Toggles "News" in the shared selectedInterests. At most 5 can be held, and the next button is enabled
 * only from 3 selections.
 */
public final class NewsInterestClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final InterestHolder holder;

    @Override
    public final void onClick(View v) {
        // Removing an interest is always allowed. Adding one is allowed only below 5.
        if (activity.selectedInterests.contains("News")) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.newsChip);
            TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.newsChip);
            activity.selectedInterests.remove("News");
        } else if (activity.selectedInterests.size() < 5) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.newsChip);
            TintHelper.applyTextColor(activity, R.color.whitecolor, holder.newsChip);
            activity.selectedInterests.add("News");
        } else {
            Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT).show();
        }
        // This runs after every tap, including a rejected add. For example, dropping from 3 to 2
        // disables the next button again.
        if (activity.selectedInterests.size() >= 3) {
            holder.nextButton.setAlpha(1.0f);
            holder.nextButton.setClickable(true);
        } else {
            holder.nextButton.setAlpha(0.5f);
            holder.nextButton.setClickable(false);
        }
    }

    public NewsInterestClickListener(MainActivity activity, InterestHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }
}
