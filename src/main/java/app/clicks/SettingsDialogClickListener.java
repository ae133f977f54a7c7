/*
 * Handles two taps for a base.HostActivity host. Type 0 opens the privacy policy page in a browser
 * for an IAP_Activity. Any other type builds and shows a full-screen settings dialog for a
 * MainActivity. That path inflates R.layout.dialogsetting and stores each arrow, row and the
 * native ad frame in MainActivity fields. It swaps in mirrored icons for right-to-left languages,
 * attaches one listener per row, styles the window and finally calls show().
 */
package app.clicks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvozo.allvideodownloader.IAP_Activity;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final int type;

    /**
     * Cast in onClick to IAP_Activity for type 0 and to MainActivity otherwise, so it must be the
     * matching subclass.
     */
    public final base.HostActivity host;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Context context = (IAP_Activity) host;
                // startActivity throws ActivityNotFoundException, a RuntimeException, when nothing
                // handles the view intent. The catch prints the trace and the tap does nothing
                // else.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://apps.example/privacy-policy.html"));
                    context.startActivity(browserIntent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            default:
                MainActivity mainActivity = (MainActivity) host;
                // A new Dialog is built on every tap. The title feature must be requested before
                // setContentView, which is why this call comes first.
                final Dialog dialog = new Dialog(mainActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Inflated with no parent, so the root's XML layout params are dropped; the window
                // layout set below decides the size.
                View rootView = mainActivity.getLayoutInflater().inflate(R.layout.dialogsetting, null, false);
                // These views are stored on the activity, so each opening replaces the references
                // from the previous dialog.
                mainActivity.languageArrow = (ImageView) rootView.findViewById(R.id.langnext);
                mainActivity.disclaimerArrow = (ImageView) rootView.findViewById(R.id.discnext);
                mainActivity.downloadArrow = (ImageView) rootView.findViewById(R.id.downloadnext);
                mainActivity.savedArrow = (ImageView) rootView.findViewById(R.id.savenext);
                mainActivity.watchArrow = (ImageView) rootView.findViewById(R.id.watchnext);
                mainActivity.interestArrow = (ImageView) rootView.findViewById(R.id.interestnext);
                mainActivity.rateArrow = (ImageView) rootView.findViewById(R.id.ratenext);
                mainActivity.moreAppsArrow = (ImageView) rootView.findViewById(R.id.morenext);
                mainActivity.shareArrow = (ImageView) rootView.findViewById(R.id.sharenext);
                mainActivity.privacyArrow = (ImageView) rootView.findViewById(R.id.privacynext);
                mainActivity.backIcon = (ImageView) rootView.findViewById(R.id.imgbacksetting);
                // right-to-left languages get mirrored arrows
                if (mainActivity.languageName.contains("Hebrew") || mainActivity.languageName.contains("Persian") || mainActivity.languageName.contains("Arabic")) {
                    mainActivity.backIcon.setImageResource(R.drawable.ic_back_opt);
                    mainActivity.languageArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.disclaimerArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.downloadArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.savedArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.watchArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.interestArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.rateArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.moreAppsArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.shareArrow.setImageResource(R.drawable.ic_forward_rev);
                    mainActivity.privacyArrow.setImageResource(R.drawable.ic_forward_rev);
                }
                mainActivity.downloadRow = (RelativeLayout) rootView.findViewById(R.id.lldownload);
                mainActivity.watchRow = (RelativeLayout) rootView.findViewById(R.id.llwatch);
                mainActivity.savedRow = (RelativeLayout) rootView.findViewById(R.id.llsaved);
                mainActivity.languageRow = (RelativeLayout) rootView.findViewById(R.id.llLang);
                mainActivity.interestRow = (RelativeLayout) rootView.findViewById(R.id.llInterest);
                mainActivity.rateUsRow = (RelativeLayout) rootView.findViewById(R.id.llrateus);
                mainActivity.moreAppsRow = (RelativeLayout) rootView.findViewById(R.id.llmoreapps);
                mainActivity.shareAppRow = (RelativeLayout) rootView.findViewById(R.id.llshareapp);
                mainActivity.privacyPolicyRow = (RelativeLayout) rootView.findViewById(R.id.llprivacypolicy);
                mainActivity.disclaimerRow = (RelativeLayout) rootView.findViewById(R.id.lldisclaimer);
                // Frame for the native ad in the settings view; it is only stored here.
                mainActivity.nativeFrame = (FrameLayout) rootView.findViewById(R.id.native_advance_setting);
                // SplashClickListener type 1 dismisses this dialog. The dialog is passed only to
                // this listener and the downloads, watch and saved row listeners; the others get
                // just the activity.
                mainActivity.backIcon.setOnClickListener(new SplashClickListener(1, dialog));
                mainActivity.interestRow.setOnClickListener(new PauseDownloadClickListener(mainActivity, 0));
                mainActivity.downloadRow.setOnClickListener(new FunInterestClickListener(mainActivity, dialog, 1));
                mainActivity.watchRow.setOnClickListener(new FoodInterestClickListener(mainActivity, dialog, 1));
                // MainInterestClickListener type 1 runs the ad-counter flow toward the downloads
                // destination and dismisses this dialog.
                mainActivity.savedRow.setOnClickListener(new MainInterestClickListener(mainActivity, dialog, 1));
                mainActivity.languageRow.setOnClickListener(new MainNavigationClickListener(0, mainActivity));
                mainActivity.rateUsRow.setOnClickListener(new StoreLinkClickListener(0, mainActivity));
                mainActivity.moreAppsRow.setOnClickListener(new OptionsClickListener(1, mainActivity));
                mainActivity.shareAppRow.setOnClickListener(new ShareMenuClickListener(mainActivity, 0));
                mainActivity.disclaimerRow.setOnClickListener(new FragmentActionClickListener(0, mainActivity));
                mainActivity.privacyPolicyRow.setOnClickListener(new PrivacyDialogClickListener(2, mainActivity));
                Window dialogWindow = dialog.getWindow();
                // Status bar styling runs only when a window exists. setStatusBarColor takes
                // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
                // FLAG_TRANSLUCENT_STATUS cleared, and LIGHT_STATUS_BAR gives dark icons on the
                // white bar.
                if (dialogWindow != null) {
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialogWindow.setStatusBarColor(Color.WHITE);
                    dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // Content is set after every listener is wired and before the window is sized;
                // show() comes last.
                dialog.setContentView(rootView);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // MATCH_PARENT in both directions makes the dialog fill the screen, and the
                // transparent background lets the layout draw its own.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                break;
        }
    }

    public SettingsDialogClickListener(base.HostActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
