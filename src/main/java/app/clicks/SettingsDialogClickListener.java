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

/**
 * Type 0 opens the privacy policy page and needs `host` to be an IAP_Activity. Any other type
 * builds and shows the settings dialog and needs a MainActivity.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {
    public final int type;

    public final base.HostActivity host;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Context context = (IAP_Activity) host;
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://apps.example/privacy-policy.html"));
                    context.startActivity(browserIntent);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            default:
                MainActivity mainActivityInstance = (MainActivity) host;
                final Dialog dialog = new Dialog(mainActivityInstance);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The views are stored in MainActivity fields. Each tap creates a new dialog and
                // overwrites the references held from the previous one.
                View rootView = mainActivityInstance.getLayoutInflater().inflate(R.layout.dialogsetting, null, false);
                mainActivityInstance.topLeftIcon = (ImageView) rootView.findViewById(R.id.langnext);
                mainActivityInstance.menuIcon = (ImageView) rootView.findViewById(R.id.discnext);
                mainActivityInstance.micIcon = (ImageView) rootView.findViewById(R.id.downloadnext);
                mainActivityInstance.closeIcon = (ImageView) rootView.findViewById(R.id.savenext);
                mainActivityInstance.searchIcon = (ImageView) rootView.findViewById(R.id.watchnext);
                mainActivityInstance.topRightIcon = (ImageView) rootView.findViewById(R.id.interestnext);
                mainActivityInstance.homeIcon = (ImageView) rootView.findViewById(R.id.ratenext);
                mainActivityInstance.downloadIcon = (ImageView) rootView.findViewById(R.id.morenext);
                mainActivityInstance.watchIcon = (ImageView) rootView.findViewById(R.id.sharenext);
                mainActivityInstance.settingsIcon = (ImageView) rootView.findViewById(R.id.privacynext);
                mainActivityInstance.navIcon = (ImageView) rootView.findViewById(R.id.imgbacksetting);
                // right-to-left languages get mirrored arrows
                if (mainActivityInstance.languageName.contains("Hebrew") || mainActivityInstance.languageName.contains("Persian") || mainActivityInstance.languageName.contains("Arabic")) {
                    mainActivityInstance.navIcon.setImageResource(R.drawable.ic_back_opt);
                    mainActivityInstance.topLeftIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.menuIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.micIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.closeIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.searchIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.topRightIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.homeIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.downloadIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.watchIcon.setImageResource(R.drawable.ic_forward_rev);
                    mainActivityInstance.settingsIcon.setImageResource(R.drawable.ic_forward_rev);
                }
                mainActivityInstance.browserTabLayout = (RelativeLayout) rootView.findViewById(R.id.lldownload);
                mainActivityInstance.watchTabLayout = (RelativeLayout) rootView.findViewById(R.id.llwatch);
                mainActivityInstance.savedLayout = (RelativeLayout) rootView.findViewById(R.id.llsaved);
                mainActivityInstance.downloadsTabLayout = (RelativeLayout) rootView.findViewById(R.id.llLang);
                mainActivityInstance.homeTabLayout = (RelativeLayout) rootView.findViewById(R.id.llInterest);
                mainActivityInstance.bannerAdLayout = (RelativeLayout) rootView.findViewById(R.id.llrateus);
                mainActivityInstance.nativeAdSlot = (RelativeLayout) rootView.findViewById(R.id.llmoreapps);
                mainActivityInstance.promoLayout = (RelativeLayout) rootView.findViewById(R.id.llshareapp);
                mainActivityInstance.rateLayout = (RelativeLayout) rootView.findViewById(R.id.llprivacypolicy);
                mainActivityInstance.permissionLayout = (RelativeLayout) rootView.findViewById(R.id.lldisclaimer);
                mainActivityInstance.nativeFrame = (FrameLayout) rootView.findViewById(R.id.native_advance_setting);
                // The back icon dismisses this dialog through SplashClickListener type 1.
                mainActivityInstance.navIcon.setOnClickListener(new SplashClickListener(1, dialog));
                mainActivityInstance.homeTabLayout.setOnClickListener(new PauseDownloadClickListener(mainActivityInstance, 0));
                mainActivityInstance.browserTabLayout.setOnClickListener(new FunInterestClickListener(mainActivityInstance, dialog, 1));
                mainActivityInstance.watchTabLayout.setOnClickListener(new FoodInterestClickListener(mainActivityInstance, dialog, 1));
                // Any non-zero type makes MainInterestClickListener handle the downloads entry,
                // which dismisses this dialog.
                mainActivityInstance.savedLayout.setOnClickListener(new MainInterestClickListener(mainActivityInstance, dialog, 1));
                mainActivityInstance.downloadsTabLayout.setOnClickListener(new MainNavigationClickListener(0, mainActivityInstance));
                mainActivityInstance.bannerAdLayout.setOnClickListener(new StoreLinkClickListener(0, mainActivityInstance));
                mainActivityInstance.nativeAdSlot.setOnClickListener(new OptionsClickListener(1, mainActivityInstance));
                mainActivityInstance.promoLayout.setOnClickListener(new ShareMenuClickListener(mainActivityInstance, 0));
                mainActivityInstance.permissionLayout.setOnClickListener(new FragmentActionClickListener(0, mainActivityInstance));
                mainActivityInstance.rateLayout.setOnClickListener(new PrivacyDialogClickListener(2, mainActivityInstance));
                Window dialogWindow = dialog.getWindow();
                // Status-bar styling is applied only when a window exists.
                if (dialogWindow != null) {
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is
                    // set, so that flag is cleared first.
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    dialogWindow.setStatusBarColor(Color.WHITE);
                    dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                // The layout is inflated with a null parent, so the content view is attached here.
                dialog.setContentView(rootView);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
