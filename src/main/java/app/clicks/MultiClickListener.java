/*
 * Carries two small click actions. The first adds or removes the Cartoons entry in
 * MainActivity.selectedInterests, under the same five-entry cap and three-entry next-button rule
 * as the other interest chips. The second marks one radio image on and another off.
 */
package app.clicks;

import util.ListFormatter;
import colors.TintHelper;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import binding.InterestHolder;

/**
 * type 0 toggles the "Cartoons" interest chip; any other type switches a two-view radio pair.
 * Unlike the sibling listeners, the constructor takes type last.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so it can hold either
     * MainActivity or an ImageView.
     */
    public final KeyEvent.Callback target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                InterestHolder holder = (InterestHolder) data;
                // The exact string "Cartoons" is both the membership key and what remove deletes.
                if (activity.selectedInterests.contains("Cartoons")) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.cartoonsChip);
                    TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.cartoonsChip);
                    activity.selectedInterests.remove("Cartoons");
                } else if (activity.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.cartoonsChip);
                    TintHelper.applyTextColor(activity, R.color.whitecolor, holder.cartoonsChip);
                    activity.selectedInterests.add("Cartoons");
                } else {
                    Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT)
                            .show();
                }
                // Evaluated after every branch, including a refused add, so the button state
                // always reflects the current count.
                if (activity.selectedInterests.size() >= 3) {
                    holder.nextButton.setAlpha(1.0F);
                    holder.nextButton.setClickable(true);
                } else {
                    holder.nextButton.setAlpha(0.5F);
                    holder.nextButton.setClickable(false);
                }
                return;
            }
            default: {
                // Only two images are touched; any third option in the group keeps its current
                // background.
                View selected = (ImageView) target;
                View other = (ImageView) data;
                // selected gets ic_radio_on and other gets ic_radio_off on every tap, even if they
                // are already set.
                selected.setBackgroundResource(R.drawable.ic_radio_on);
                other.setBackgroundResource(R.drawable.ic_radio_off);
                return;
            }
        }
    }

    public MultiClickListener(KeyEvent.Callback target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
