package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import adapters.CategoryVideoAdapter;
import binding.InterestHolder;

/**
 * Type 0 toggles the "Sports" interest. Any other type searches for a video, with `target` a
 * CategoryVideoAdapter and `data` the video id String.
 */
public final class SportsInterestClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity mainActivityInstance = (MainActivity) target;
                InterestHolder interestHolderInstance = (InterestHolder) data;
                // Same selection rules: at most 5 held, and the next button is enabled from 3 selections.
                if (mainActivityInstance.selectedInterests.contains("Sports")) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_inactive, interestHolderInstance.sportsChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.colorBlackText, interestHolderInstance.sportsChip);
                    mainActivityInstance.selectedInterests.remove("Sports");
                } else if (mainActivityInstance.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(mainActivityInstance, R.drawable.bg_interest_active, interestHolderInstance.sportsChip);
                    TintHelper.applyTextColor(mainActivityInstance, R.color.whitecolor, interestHolderInstance.sportsChip);
                    mainActivityInstance.selectedInterests.add("Sports");
                } else {
                    Toast.makeText(mainActivityInstance, mainActivityInstance.getString(R.string.you_can_select) + "5" + mainActivityInstance.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                if (mainActivityInstance.selectedInterests.size() >= 3) {
                    interestHolderInstance.nextButton.setAlpha(1.0f);
                    interestHolderInstance.nextButton.setClickable(true);
                } else {
                    interestHolderInstance.nextButton.setAlpha(0.5f);
                    interestHolderInstance.nextButton.setClickable(false);
                }
                break;
            default:
                CategoryVideoAdapter contentItemInstance = (CategoryVideoAdapter) target;
                String videoIdInstance = (String) data;
                Activity activityContext = contentItemInstance.activity;
                if (activityContext instanceof MainActivity) {
                    ((MainActivity) activityContext).performSearch("https://www.dailymotion.com/video/" + videoIdInstance);
                }
                break;
        }
    }

    public SportsInterestClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
