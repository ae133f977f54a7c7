/*
 * Routes a click to one of four actions chosen by the integer type, casting target and extra to
 * the objects that action needs, so a caller must pass matching types or the casts throw
 * ClassCastException. Type 0 confirms a language choice: on the splash screen it may show a
 * full-screen ad first, and otherwise it saves the first-run flag and applies the locale. Type 1
 * saves the chosen interests and restarts the main screen. Type 2 opens a video search and paces
 * ad loading. Any other type starts a download, gated by the shared ad counter in AdState.
 */
package app.localize;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;

import ads.AdManager;
import adstate.AdState;
import permissions.PermissionHelper;
import androidx.appcompat.app.AlertDialog;
import com.talvozo.allvideodownloader.download_feature.fragments.AdCallbackWithSheet;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.SplashActivity;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import feed.HomeVideoRowAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2, or any other value for the download branch.
     */
    public final int type;
    /**
     * Cast in onClick to what the chosen branch needs, e.g. a LocaleSelector target with an
     * AlertDialog extra for type 0, or a HomeFragment with a BottomSheetDialog for the default
     * branch.
     */
    public final Object target;
    public final Object extra;

    public DialogActionListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                LocaleSelector localeSelector = (LocaleSelector) target;
                AlertDialog dialog = (AlertDialog) extra;

                // The ad path runs only from the splash screen, with an ad loaded and nothing
                // purchased; the dialog is then not dismissed here, and the rest is left to
                // LocaleAdCallback, which gets the selector and the dialog.
                if (localeSelector.activity instanceof SplashActivity && AdManager.interstitialAd != null && !AdState.isPurchased) {
                    // Marks in shared state that an ad is on screen before it is shown.
                    AdState.adShowing = true;
                    AdManager.interstitialAd.show(localeSelector.activity);
                    AdManager.interstitialAd.setFullScreenContentCallback(new LocaleAdCallback(localeSelector, dialog));
                } else {
                    dialog.dismiss();
                    Log.d("chk_lang", "ok click ");
                    // Clears firstTime in PREFERENCE_CHK, then applies the code and name that
                    // LanguageSelectionListener last stored on the selector.
                    localeSelector.context.getSharedPreferences("PREFERENCE_CHK", android.content.Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();
                    localeSelector.setLocale(localeSelector.languageCode, localeSelector.languageName);
                }
                break;
            case 1:
                MainActivity activity = (MainActivity) target;
                Dialog interestDialog = (Dialog) extra;

                // Marks the interest dialog as handled in the disclaimer preferences, whether or
                // not any interest was picked.
                activity.disclaimerPreferences.edit().putBoolean("chkInterest", true).apply();

                if (!activity.interestsChosen) {
                    // The notification permission is requested only when interests were not chosen
                    // earlier, on releases above S_V2, where POST_NOTIFICATIONS is a runtime
                    // permission, and when no rationale is due.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && !activity.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        PermissionHelper.checkPermissions(activity);
                    }
                }
                ArrayList<String> interestsToSave = activity.selectedInterests;

// Use the activity's context
                SharedPreferences sharedPreferences = activity.getSharedPreferences("interest_selection_prefs", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Copying into a HashSet drops duplicate interests and their order, since
                // putStringSet stores a set.
                Set<String> interestSet = new HashSet<>(interestsToSave);
                editor.putStringSet("selected_options", interestSet);
                editor.apply();

                // The activity is restarted before the dialog is dismissed; apply has already
                // queued the preference write.
                activity.restartActivity();
                interestDialog.dismiss();
                break;
            case 2:
                HomeVideoRowAdapter rowAdapter = (HomeVideoRowAdapter) target;
                String videoId = (String) extra;

                ((MainActivity) rowAdapter.activity).performSearch("https://www.dailymotion.com/video/" + videoId);
                // A new ad is loaded only on an even counter when none is held, e.g. at counter 0
                // or 2.
                if (AdState.adCounter % 2 == 0 && AdManager.interstitialAd == null) {
                    rowAdapter.interstitialHelper.loadAd();
                }
                // The counter stops at 3: clicks from 0 give 1, 2, 3 and then stay at 3, where the
                // even test above fails, so no more loads start from here.
                if (AdState.adCounter < 3) {
                    AdState.adCounter++;
                }
                break;
            default:
                HomeFragment homeFragment = (HomeFragment) target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = (com.google.android.material.bottomsheet.BottomSheetDialog) extra;
                // Resets the fragment's static interstitial count on every download click.
                HomeFragment.interstitialCount = 1;

                // With no interstitial loaded, the download starts and the counter goes on, also
                // at a multiple of 3. From 1: no ad, then 2; at 2 the helper shows, then 3.
                if (AdState.adCounter % 3 == 0) {
                    // With an ad loaded at a multiple of 3, the method returns right after showing
                    // it, so the counter does not advance on this path.
                    if (AdManager.interstitialAd != null) {
                        AdState.adShowing = true;
                        AdManager.interstitialAd.show(homeFragment.getActivity());
                        AdManager.interstitialAd.setFullScreenContentCallback(new AdCallbackWithSheet(homeFragment, bottomSheet));
                        // Starting the download and dismissing the dialogs are then left to
                        // AdCallbackWithSheet.
                        return;
                    }
                    AdState.adCounter++;
                } else {
                    // E.g. counter 4 is not a multiple of 3 but is even, so an ad is loaded and
                    // the counter becomes 5.
                    if (AdState.adCounter % 2 == 0) {
                        homeFragment.interstitialAdHelper.loadAd();
                    }
                    AdState.adCounter++;
                }


                // Starts the download from the size and processed URL the fragment already holds,
                // with fixed format and type tags.
                homeFragment.startDownloadService(homeFragment.fileSizeBytes, "mp4", homeFragment.processedUrl, "fb_video");

                // Both dialogs are dismissed and the downloads screen opened only on the no-ad
                // path.
                bottomSheet.dismiss();
                homeFragment.secondaryDialog.dismiss();
                homeFragment.openDownloads();

                break;
        }
    }
}
