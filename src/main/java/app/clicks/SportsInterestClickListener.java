/*
 * Serves both the interest picker and a video list. The toggle path edits MainActivity's shared
 * selectedInterests and the next button held in an InterestHolder. The search path builds a video
 * page URL from the id and hands it to MainActivity.performSearch.
 */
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

    /**
     * 0 selects the Sports toggle; every other value selects the video search.
     */
    public final int type;

    public final Object target;

    /**
     * An InterestHolder for type 0, otherwise the video id String that is appended to the URL.
     */
    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                InterestHolder interestHolder = (InterestHolder) data;
                // Same selection rules: at most 5 held, and the next button is enabled from 3 selections.
                if (mainActivity.selectedInterests.contains("Sports")) {
                    ListFormatter.setBackground(mainActivity, R.drawable.bg_interest_inactive, interestHolder.sportsChip);
                    TintHelper.applyTextColor(mainActivity, R.color.colorBlackText, interestHolder.sportsChip);
                    mainActivity.selectedInterests.remove("Sports");
                } else if (mainActivity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(mainActivity, R.drawable.bg_interest_active, interestHolder.sportsChip);
                    TintHelper.applyTextColor(mainActivity, R.color.whitecolor, interestHolder.sportsChip);
                    mainActivity.selectedInterests.add("Sports");
                } else {
                    // Reached only when Sports is unselected and 5 are already held; the list is
                    // left unchanged.
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.you_can_select) + "5" + mainActivity.getString(R.string.options), Toast.LENGTH_SHORT).show();
                }
                // Recomputed after every tap; reaching 3 makes the button fully opaque and
                // clickable.
                if (mainActivity.selectedInterests.size() >= 3) {
                    interestHolder.nextButton.setAlpha(1.0f);
                    interestHolder.nextButton.setClickable(true);
                } else {
                    interestHolder.nextButton.setAlpha(0.5f);
                    interestHolder.nextButton.setClickable(false);
                }
                break;
            default:
                CategoryVideoAdapter videoAdapter = (CategoryVideoAdapter) target;
                String videoId = (String) data;
                Activity activityContext = videoAdapter.activity;
                // If the adapter's activity is not a MainActivity, the tap does nothing rather
                // than failing a cast.
                if (activityContext instanceof MainActivity) {
                    ((MainActivity) activityContext).performSearch("https://www.dailymotion.com/video/" + videoId);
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
