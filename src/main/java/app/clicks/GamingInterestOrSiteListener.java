/*
 * Handles taps for two unrelated screens, chosen by the mode fixed at construction. In mode 0 it
 * flips the Gaming chip between its active and inactive look and keeps activity.selectedInterests
 * in step, with a cap of five entries, then enables or dims the next button against a minimum of
 * three. In every other mode it builds a non-cancelable confirm dialog for a site name and fills
 * its title and prompt from that name. It then wires the yes button to
 * SocialAppLauncherClickListener with the fragment, the site and the dialog. Both target and data
 * are cast on each tap, so a mode paired with the wrong objects throws ClassCastException only at
 * click time.
 */
package app.clicks;

import util.ListFormatter;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import binding.InterestHolder;
import colors.TintHelper;
import app.home.listeners.SocialAppLauncherClickListener;

/**
 * Mode 0 toggles the Gaming interest, with target the MainActivity and data the InterestHolder. Any
 * other mode shows a confirm dialog for the site named in data, with target the HomeFragment.
 */
public final class GamingInterestOrSiteListener implements View.OnClickListener {
    // Selects which action this shared listener performs
    public final int mode;
    public final Object target;
    public final Object data;
    /**
     * Stores the three values as given; nothing is checked until onClick casts them.
     */
    public GamingInterestOrSiteListener(int mode, Object target, Object data) {
    this.mode = mode;
        this.target = target;
        this.data = data;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
            	MainActivity activity=(MainActivity) this.target;
    InterestHolder holder=(InterestHolder) this.data;
// Removal is checked first, so a chip that is already on can always be turned off, even when five
// are selected.
if (activity.selectedInterests.contains("Gaming")) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_inactive, holder.gamingChip);
            TintHelper.applyTextColor(activity, R.color.colorBlackText, holder.gamingChip);
            activity.selectedInterests.remove("Gaming");
        } else if (activity.selectedInterests.size() < 5) {
            ListFormatter.setBackground(activity, R.drawable.bg_interest_active, holder.gamingChip);
            TintHelper.applyTextColor(activity, R.color.whitecolor, holder.gamingChip);
            activity.selectedInterests.add("Gaming");
        } else {
            // The message is built from two string resources around a literal 5, which has to stay
            // equal to the cap checked above.
            Toast.makeText(activity, activity.getString(R.string.you_can_select) + "5" + activity.getString(R.string.options), Toast.LENGTH_SHORT).show();
        }
        // The next button is only enabled once at least three interests are picked
        if (activity.selectedInterests.size() >= 3) {
            holder.nextButton.setAlpha(1f);
            holder.nextButton.setClickable(true);
        } else {
            // This check runs after every branch, including the rejected one; for example,
            // removing Gaming from three picks leaves two and lands here, dimmed to half alpha.
            holder.nextButton.setAlpha(0.5f);
            holder.nextButton.setClickable(false);
        }
            return;
            }



default: {
        HomeFragment homeFragment=(HomeFragment) this.target;
            final String site=(String) this.data;
            // The dialog is built on the fragment's context. Because it is not cancelable, back
            // presses and outside taps leave it open, so closing it is left to the button
            // listeners.
            final Dialog confirmDialog = new Dialog(homeFragment.context);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.dialog_confirm);
            // The no button gets MainClickListener with this dialog and mode 3.
            confirmDialog.findViewById(R.id.btn_no).setOnClickListener(new MainClickListener(confirmDialog, 3));
            TextView title = (TextView) confirmDialog.findViewById(R.id.tv_site_tittle);
            TextView text = (TextView) confirmDialog.findViewById(R.id.subText);

            // Facebook and Instagram are matched with contains, so any name holding those words
            // takes their texts. Every later site needs an exact, case-sensitive match: "tiktok"
            // falls through while "Tiktok" matches. A name that matches nothing keeps the layout's
            // default title and prompt.
            if (site.contains("Facebook")) {
                    title.setText(R.string.open_facebook);
                    text.setText(R.string.ask_goto);
            } else if (site.contains("Instagram")) {
                    title.setText(R.string.open_instagram_tittle);
                    text.setText(R.string.ask_goto_insta);
            } else if (site.equals("Dailymotion")) {
                    title.setText(R.string.open_dailymotion_tittle);
                    text.setText(R.string.ask_goto_dailymotion);
            } else if (site.equals("Threads")) {
                    title.setText(R.string.open_threads_tittle);
                    text.setText(R.string.ask_goto_threads);
            } else if (site.equals("Twitter")) {
                    title.setText(R.string.open_x_tittle);
                    text.setText(R.string.ask_goto_x);
            } else if (site.equals("Likee")) {
                    title.setText(R.string.open_likee_tittle);
                    text.setText(R.string.ask_goto_likee);
            } else if (site.equals("Veoh")) {
                    title.setText(R.string.open_veoh_tittle);
                    text.setText(R.string.ask_goto_veoh);
            } else if (site.equals("IMDB")) {
                    title.setText(R.string.open_imdb_tittle);
                    text.setText(R.string.ask_goto_imdb);
            } else if (site.equals("Linkdln")) {
                    title.setText(R.string.open_linkdln_tittle);
                    text.setText(R.string.ask_goto_linkdln);
            } else if (site.equals("Tiktok")) {
                    title.setText(R.string.open_tiktok_tittle);
                    text.setText(R.string.ask_goto_tiktok);
            } else if (site.equals("Buzz")) {
                    title.setText(R.string.open_buzz_tittle);
                    text.setText(R.string.ask_goto_buzz);
            } else if (site.equals("Pinterest")) {
                    title.setText(R.string.open_pinterest_tittle);
                    text.setText(R.string.ask_goto_pinterest);
            } else if (site.equals("Reddit")) {
                    title.setText(R.string.open_reddit_tittle);
                    text.setText(R.string.ask_goto_reddit);
            } else if (site.equals("Imgur")) {
                    title.setText(R.string.open_imgur_tittle);
                    text.setText(R.string.ask_goto_imgur);
            } else if (site.equals("ESPN")) {
                    title.setText(R.string.open_espn_tittle);
                    text.setText(R.string.ask_goto_espn);
            } else if (site.equals("Bitchute")) {
                    title.setText(R.string.open_bitchute_tittle);
                    text.setText(R.string.ask_goto_bitchute);
            } else if (site.equals("Ifunny")) {
                    title.setText(R.string.open_ifunny_tittle);
                    text.setText(R.string.ask_goto_ifunny);
            } else if (site.equals("Flickr")) {
                    title.setText(R.string.open_flickr_tittle);
                    text.setText(R.string.ask_goto_flickr);
            } else if (site.equals("Snap")) {
                    title.setText(R.string.open_snapchat_tittle);
                    text.setText(R.string.ask_goto_snapchat);
            }

            // The yes listener receives the same site string that chose the texts above.
            confirmDialog.findViewById(R.id.btn_yes).setOnClickListener(new SocialAppLauncherClickListener(homeFragment, site, confirmDialog));
            confirmDialog.show();
            // Full width and content height. The transparent background
            // keeps the default dialog frame from showing behind the layout.
            confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                return;
                }
        }
    }
}
