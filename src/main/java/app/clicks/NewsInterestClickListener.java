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
        MainActivity mainActivityInstance = activity;
        InterestHolder interestHolderInstance = holder;
        // Removing an interest is always allowed. Adding one is allowed only below 5.
        if (mainActivityInstance.selectedInterests.contains("News")) {
            ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_inactive, interestHolderInstance.newsChip);
            TintHelper.applyTextColor(mainActivityInstance, R.color.colorBlackText, interestHolderInstance.newsChip);
            mainActivityInstance.selectedInterests.remove("News");
        } else if (mainActivityInstance.selectedInterests.size() < 5) {
            ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_active, interestHolderInstance.newsChip);
            TintHelper.applyTextColor(mainActivityInstance, R.color.whitecolor, interestHolderInstance.newsChip);
            mainActivityInstance.selectedInterests.add("News");
        } else {
            Toast.makeText(mainActivityInstance, mainActivityInstance.getString(R.string.you_can_select) + "5" + mainActivityInstance.getString(R.string.options), Toast.LENGTH_SHORT).show();
        }
        // This runs after every tap, including a rejected add. For example, dropping from 3 to 2
        // disables the next button again.
        if (mainActivityInstance.selectedInterests.size() >= 3) {
            interestHolderInstance.nextButton.setAlpha(1.0f);
            interestHolderInstance.nextButton.setClickable(true);
        } else {
            interestHolderInstance.nextButton.setAlpha(0.5f);
            interestHolderInstance.nextButton.setClickable(false);
        }
    }

    public NewsInterestClickListener(MainActivity activity, InterestHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }
}
