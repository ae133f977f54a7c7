/*
 * Routes clicks by kind, with kind given first in the constructor, to a target cast per branch.
 * Kind 0 makes the yearly plan the chosen one on IAP_Activity and restyles both plan cards, the
 * mirror of MainClickListener kind 0. Kind 1 opens the download menu for a completed item. Kind 2
 * empties the search URL field. Other kinds toast that the quality is unavailable for a
 * WatchFragment.
 */
package app.clicks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;
import android.widget.PopupMenu;

import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment.CompletedViewHolder;
import com.talvozo.allvideodownloader.download_feature.fragments.MenuItemClickListener;

import binding.SearchBinding;
import colors.ColorHelper;

import java.lang.reflect.Field;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ToolbarClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final IAP_Activity activity = ((IAP_Activity) this.target);
                // The yearly plan is now the one the subscribe button buys.
                activity.isPurchased = false;
                // Monthly switches to the grey border, label and text with its badge invisible,
                // while yearly takes the red set and a visible badge.
                activity.binding.monthlyCard.setBackground(activity.getResources().getDrawable(R.drawable.grey_border));
                activity.binding.monthlyButton.setBackground(activity.getResources().getDrawable(R.drawable.grey_border));
                activity.binding.monthlyButton.setBackgroundTintList(
                        ColorHelper.getColorStateList(activity, R.color.whitecolor)
                );
                activity.binding.monthlyLabel.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_grey));
                activity.binding.monthlyLabel.setTextColor(ColorHelper.getColor(activity, R.color.colorGreyText));
                activity.binding.monthlyBadge.setVisibility(View.INVISIBLE);
                activity.binding.yearlyCard.setBackground(activity.getResources().getDrawable(R.drawable.red_border));
                activity.binding.yearlyButton.setBackground(activity.getResources().getDrawable(R.drawable.red_border));
                activity.binding.yearlyButton.setBackgroundTintList(
                        ColorHelper.getColorStateList(activity, R.color.whitecolor)
                );
                activity.binding.yearlyLabel.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_red));
                activity.binding.yearlyLabel.setTextColor(ColorHelper.getColor(activity, R.color.red));
                activity.binding.yearlyBadge.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                final CompletedViewHolder holder = (CompletedViewHolder) this.target;
                // The menu is anchored to the clicked view and filled from R.menu.download_menu.
                final PopupMenu menu = new PopupMenu(holder.fragment.context, view);
                menu.getMenuInflater().inflate(R.menu.download_menu, menu.getMenu());
                // PopupMenu hides item icons; turn them on through its internal popup helper
                try {
                    // Scans the fields that PopupMenu itself declares for one named "mPopup" and
                    // makes it accessible. It then looks up setForceShowIcon by name on the held
                    // object's class and calls it with true, and the loop stops at the first
                    // match.
                    for (Field field : menu.getClass().getDeclaredFields()) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            final Object popup = field.get(menu);
                            Class.forName(popup.getClass().getName()).getMethod("setForceShowIcon", boolean.class)
                                    .invoke(popup, Boolean.TRUE);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Chosen items go to MenuItemClickListener together with the holder.
                menu.setOnMenuItemClickListener(new MenuItemClickListener(holder));
                menu.show();
                break;
            }
            case 2: {
                final SearchBinding binding = ((SearchBinding) this.target);
                // Clears the existing Editable in place instead of setting new text.
                binding.urlInput.getText().clear();
                break;
            }
            default: {
                final Context context = ((WatchFragment) this.target).mContext;
                // Same message as MainClickListener's default branch, shown here through Toast
                // with a short duration.
                Toast.makeText(context, R.string.quality_not_available, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
