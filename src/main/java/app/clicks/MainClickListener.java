/*
 * Dispatches clicks by kind to a target typed as View.OnCreateContextMenuListener, an interface
 * that activities, dialogs and fragments implement, and casts it per branch. Kind 0 marks the
 * monthly plan as chosen on IAP_Activity and restyles both plan cards. Kind 1 forwards a back
 * press. Kind 2 shows a loading dialog and posts the Dailymotion page URL to the API. Kind 3
 * dismisses a dialog. Other kinds toast, for a WatchFragment, that the quality is unavailable.
 */
package app.clicks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.WatchFragment;

import api.ApiClient;
import app.dailymotion.ui.DailymotionInfoCallback;
import androidx.core.content.ContextCompat;
import toast.ToastHelper;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class MainClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Declared with this interface type so one field can hold an activity, a dialog or a fragment.
     * A target of the wrong class for the kind fails its cast.
     */
    public final View.OnCreateContextMenuListener target;

    public MainClickListener(final View.OnCreateContextMenuListener target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final IAP_Activity activity = ((IAP_Activity) this.target);
                // The monthly plan is now the one the subscribe button buys.
                activity.isPurchased = true;
                // Monthly gets the red border, the light red label with red text and a visible
                // badge. Yearly gets the grey set, with its badge made invisible so it still keeps
                // its space. ToolbarClickListener kind 0 applies the mirror image.
                activity.binding.monthlyCard.setBackground(activity.getResources().getDrawable(R.drawable.red_border));
                activity.binding.monthlyButton.setBackground(activity.getResources().getDrawable(R.drawable.red_border));
                activity.binding.monthlyButton.setBackgroundTintList(
                        ContextCompat.getColorStateList(activity, R.color.whitecolor)
                );
                activity.binding.monthlyLabel.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_red));
                activity.binding.monthlyLabel.setTextColor(ContextCompat.getColor(activity, R.color.red));
                activity.binding.monthlyBadge.setVisibility(View.VISIBLE);
                activity.binding.yearlyCard.setBackground(activity.getResources().getDrawable(R.drawable.grey_border));
                activity.binding.yearlyButton.setBackground(activity.getResources().getDrawable(R.drawable.grey_border));
                activity.binding.yearlyButton.setBackgroundTintList(
                        ContextCompat.getColorStateList(activity, R.color.whitecolor)
                );
                activity.binding.yearlyLabel.setBackground(activity.getResources().getDrawable(R.drawable.bg_light_grey));
                activity.binding.yearlyLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorGreyText));
                activity.binding.yearlyBadge.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                final MainActivity activity = ((MainActivity) this.target);
                activity.onBackPressed();
                break;
            }
            case 2: {
                final DailymotionPlayer player = ((DailymotionPlayer) this.target);
                // Each click creates a new dialog and stores it in player.loadingDialog, replacing
                // any earlier one.
                player.loadingDialog = new Dialog(player);
                // Android requires the feature to be requested before setContentView,
                // otherwise it throws.
                player.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                player.loadingDialog.setContentView(R.layout.loading);
                // A transparent background, so only the loading layout is drawn.
                player.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Non-cancelable, so the back key and outside touches cannot close it.
                player.loadingDialog.setCancelable(false);
                player.loadingDialog.show();
                // player.videoUrl is appended directly after the Dailymotion video page prefix, so
                // the full page URL is prefix plus that value.
                final String dailyUrl = "https://www.dailymotion.com/video/" + player.videoUrl;
                Log.d("chk_resp", "resultAll: ");
                // The body is a JSON object with one key, "url", holding the page URL, sent as
                // UTF-8 JSON.
                Map<String, String> params = new ArrayMap<String, String>();
                params.put("url", dailyUrl);
                Log.d("chk_resp", "url : " + new JSONObject(params));
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());


                // The call is asynchronous: DailymotionInfoCallback receives the player and the
                // page URL, and onClick returns with the loading dialog still shown.
                ApiClient.getInstance().getDailyLinks(body).enqueue(new DailymotionInfoCallback(player, dailyUrl));
                break;
            }
            case 3: {
                final Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                break;
            }
            default: {
                final WatchFragment fragment = ((WatchFragment) this.target);
                // Uses ToastHelper with the fragment's mContext, while ToolbarClickListener's
                // default branch shows the same message through Toast.
                ToastHelper.makeText(fragment.mContext, fragment.getResources().getString(R.string.quality_not_available)).show();
                break;
            }
        }
    }
}
