/*
 * Shows a full-screen language picker dialog, remembers the choice and applies it as the app's
 * locale before moving on to the next screen. showLanguageDialog pre-checks the radio button whose
 * label matches the saved display name. Its radio listener writes the pending code and name into
 * the public languageCode and languageName fields. The OK and skip handlers, or LocaleAdCallback
 * after an interstitial, then call setLocale, which saves the code and name to preferences,
 * updates the resource configuration and always ends in openNextScreen. openNextScreen leaves the
 * splash screen for the main screen or onboarding, and otherwise restarts the current activity so
 * it reloads under the new configuration.
 */
package app.localize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.Onboarding;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;

import app.task.AdSetupRunnable;
import adstate.AdState;

import java.util.Locale;

/**
 * Holds the pending language choice between the dialog's radio listener and the code that applies
 * it, either here or in LocaleAdCallback.
 */
public final class LocaleSelector {
    /**
     * Used for resources, preferences, inflation and the dialog builder; the constructor takes it
     * as an Activity.
     */
    public final Context context;
    /**
     * Used for navigation and for the isFinishing check before the dialog is shown.
     */
    public final Activity activity;
    /**
     * The activity's private "preferences" file, holding the display name under "Language" and the
     * code under "LanguageCode".
     */
    public final SharedPreferences prefs;
    /**
     * Pending selection, empty until the radio listener runs; an empty code makes setLocale skip
     * all saving and only navigate.
     */
    public String languageCode = "";
    public String languageName = "";
    /**
     * Ad container from the dialog layout, assigned in showLanguageDialog before AdSetupRunnable
     * is posted on it; null until a dialog has been built.
     */
    public FrameLayout frmNative;
    public AdView adView;


    /**
     * Saves the code in three preference entries plus the display name, then switches the process
     * default Locale and this context's resource configuration to it. It always finishes by
     * calling openNextScreen. A null or empty code skips every write and only navigates.
     */
    public final void setLocale(String languageCode, String languageName) {
        // matches("") is a regex test that only the empty string passes, so this is a non-empty
        // check: "fr" proceeds, while "" drops to the else branch.
        if (languageCode != null && !languageCode.matches("")) {
            SharedPreferences sharedPreferences;
            SharedPreferences.Editor editor;
            // The default preferences get the code under "Locale.Helper.Selected.Language",
            // separate from the named "preferences" file written below.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            editor = sharedPreferences.edit();
            editor.putString("Locale.Helper.Selected.Language", languageCode);
            Locale locale;
            Resources resources;
            Configuration config;
            editor.apply();
            // From API 24 the configuration is set through setLocale; older releases assign the
            // public locale field instead. Both paths set the layout direction from the locale, so
            // "ar", "fa" or "iw" switch layouts to right-to-left.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = new Locale(languageCode);
                // Changes the JVM-wide default, so Locale-dependent formatting anywhere in the
                // process follows it, not just this context.
                Locale.setDefault(locale);
                resources = context.getResources();
                config = resources.getConfiguration();
                config.setLocale(locale);
                config.setLayoutDirection(locale);
                // Updates this context's resources in place; views already inflated keep their old
                // text until the activity is recreated, as openNextScreen does.
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                // Stores locale.getLanguage() under "Locale" in the named "preferences" file, the
                // same file name that prefs uses; Locale normalizes the code, for example to
                // lowercase.
                context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("Locale", locale.getLanguage()).apply();
                context.createConfigurationContext(config);
            } else {
                locale = new Locale(languageCode);
                Locale.setDefault(locale);
                resources = context.getResources();
                config = resources.getConfiguration();
                config.locale = locale;
                config.setLayoutDirection(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("Locale", locale.getLanguage()).apply();
            }

            // The display name is saved so the next showLanguageDialog can match it against its
            // switch labels; it must be spelled exactly as those labels, character for character.
            prefs.edit().putString("Language", languageName).apply();
            // Same file as the "Locale" entry above, but this keeps the code exactly as passed in.
            prefs.edit().putString("LanguageCode", languageCode).apply();
            Log.d("chk_lang", "setLocale: " + languageCode);

            Log.d("chk_lang", "setLocale: " + languageName);

        } else {
            Log.d("chk_lang", "else: ");
        }
        // Runs on both branches, so a skip with nothing chosen still leaves the current screen.
        openNextScreen();
    }

    /**
     * Builds and shows the non-cancelable picker, pre-checks the saved language and wires the
     * radio group to the pending fields. Both OK and skip then apply those fields through
     * setLocale. Nothing is saved until one of those buttons is pressed.
     */
    @SuppressLint({"ResourceType", "NonConstantResourceId"})
    public final void showLanguageDialog() {


        // The display name saved by setLocale; "English" is returned when none has been stored
        // yet.
        String storedLanguage = prefs.getString("Language", "English");
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();

        LayoutInflater factory = LayoutInflater.from(context);

        // Inflated without a parent, so root layout params from the XML are not applied; the
        // dialog window is sized to full screen further down.
        final View alertDialogView = factory.inflate(R.layout.dialog_localize, null, false);

        ImageView imgOk =  alertDialogView.findViewById(R.id.ok);
        ImageView imgSkip =  alertDialogView.findViewById(R.id.skip_img);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in);
        imgOk.startAnimation(anim);

        RadioButton rbEnglish =  alertDialogView.findViewById(R.id.english);
        frmNative = alertDialogView.findViewById(R.id.inline_localize);
        // Substring checks on the stored name pick the alternate skip icon for these three
        // languages, whose layouts run right to left.
        if (storedLanguage.contains("Hebrew") || storedLanguage.contains("Persian") || storedLanguage.contains("Arabic")){
            imgSkip.setImageResource(R.drawable.ic_back_opt);
        }

        // When AdState.nativeLoaded is set, the native ad area is hidden. Otherwise
        // AdSetupRunnable is posted to frmNative, with this selector as its argument, and runs on
        // the UI thread after the current pass.
        if (AdState.nativeLoaded){
            RelativeLayout rr_native =  alertDialogView.findViewById(R.id.rr_native);
            rr_native.setVisibility(View.GONE);
        }else {
            frmNative.post(new AdSetupRunnable(3, this));
        }
        RadioGroup radioGroup =alertDialogView.findViewById(R.id.radioGroup);
        RadioButton rbSelectLanguage;
        // Labels must equal, including dash style and spacing, the names the radio listener stores
        // and setLocale saves. A saved "German – Deutsch" checks R.id.german, while the same name
        // with a different dash or spacing matches no case.
        switch (storedLanguage) {

            case "English (US)":
                rbEnglish.setChecked(true);
                break;
            case "Afrikaans – Afrikaans":
                rbSelectLanguage =alertDialogView.findViewById(R.id.afrikan);
                rbSelectLanguage.setChecked(true);
                break;
            case "Catalan –català":
                rbSelectLanguage =alertDialogView.findViewById(R.id.catalan);
                rbSelectLanguage.setChecked(true);
                break;
            case "Chinese (Simplified) – 中国人":
                rbSelectLanguage =alertDialogView.findViewById(R.id.chinese);
                rbSelectLanguage.setChecked(true);
                break;
            case "Croatian – Cruatu":
                rbSelectLanguage =alertDialogView.findViewById(R.id.croatian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Czech – čeština":
                rbSelectLanguage =alertDialogView.findViewById(R.id.czech);
                rbSelectLanguage.setChecked(true);
                break;
            case "Danish –dansk":
                rbSelectLanguage =alertDialogView.findViewById(R.id.danish);
                rbSelectLanguage.setChecked(true);
                break;
            case "Dutch –Nederlands":
                rbSelectLanguage =alertDialogView.findViewById(R.id.dutch);
                rbSelectLanguage.setChecked(true);
                break;
            case "Estonian – eesti keel":
                rbSelectLanguage =alertDialogView.findViewById(R.id.estonian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Filipino – Filipino":
                rbSelectLanguage =alertDialogView.findViewById(R.id.filipino);
                rbSelectLanguage.setChecked(true);
                break;
            case "Finnish – Suomalainen":
                rbSelectLanguage =alertDialogView.findViewById(R.id.finnish);
                rbSelectLanguage.setChecked(true);
                break;
            case "French – Français":
                rbSelectLanguage =alertDialogView.findViewById(R.id.french);
                rbSelectLanguage.setChecked(true);
                break;
            case "German – Deutsch":
                rbSelectLanguage =alertDialogView.findViewById(R.id.german);

                rbSelectLanguage.setChecked(true);
                break;
            case "Greek – Ελληνικά":
                rbSelectLanguage =alertDialogView.findViewById(R.id.greek);
                rbSelectLanguage.setChecked(true);
                break;
            case "Hindi – हिन्दी":
                rbSelectLanguage =alertDialogView.findViewById(R.id.hindi);
                rbSelectLanguage.setChecked(true);
                break;
            case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                rbSelectLanguage =alertDialogView.findViewById(R.id.hebrew);
                rbSelectLanguage.setChecked(true);
                break;
            case "Hungarian – Magyar":
                rbSelectLanguage =alertDialogView.findViewById(R.id.hungarian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Icelandic – íslenskur":
                rbSelectLanguage =alertDialogView.findViewById(R.id.icelandic);
                rbSelectLanguage.setChecked(true);
                break;
            case "Indonesian – bahasa Indonesia":
                rbSelectLanguage =alertDialogView.findViewById(R.id.indonesian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Italian –Italiano":
                rbSelectLanguage =alertDialogView.findViewById(R.id.italian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Japanese –日本":
                rbSelectLanguage =alertDialogView.findViewById(R.id.japanese);
                rbSelectLanguage.setChecked(true);
                break;
            case "Korean – 한국인":

                rbSelectLanguage = alertDialogView.findViewById(R.id.korean);

                rbSelectLanguage.setChecked(true);
                break;
            case "Latvian – latviski":
                rbSelectLanguage =alertDialogView.findViewById(R.id.latvian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Norwegian – norsk":
                rbSelectLanguage =alertDialogView.findViewById(R.id.norwegian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Polish – Polski":
                rbSelectLanguage =alertDialogView.findViewById(R.id.polish);
                rbSelectLanguage.setChecked(true);
                break;
            case "Portuguese – Português":
                rbSelectLanguage =alertDialogView.findViewById(R.id.portuguese);
                rbSelectLanguage.setChecked(true);
                break;
            case "Romanian – Romena":
                rbSelectLanguage =alertDialogView.findViewById(R.id.roman);
                rbSelectLanguage.setChecked(true);
                break;
            case "Russian – Русский":
                rbSelectLanguage =alertDialogView.findViewById(R.id.russian);

                rbSelectLanguage.setChecked(true);
                break;
            case "Spanish -Español":
                rbSelectLanguage =alertDialogView.findViewById(R.id.spanish);
                rbSelectLanguage.setChecked(true);
                break;
            case "Swedish – svenska":
                rbSelectLanguage =alertDialogView.findViewById(R.id.swedish);
                rbSelectLanguage.setChecked(true);
                break;
            case "Turkish-Türk":
                rbSelectLanguage =alertDialogView.findViewById(R.id.turkish);
                rbSelectLanguage.setChecked(true);
                break;
            case "Ukrainian – українська":
                rbSelectLanguage =alertDialogView.findViewById(R.id.ukrainian);
                rbSelectLanguage.setChecked(true);
                break;
            case "Urdu-اردو":
                rbSelectLanguage =alertDialogView.findViewById(R.id.urdu);

                rbSelectLanguage.setChecked(true);
                break;
            case "Vietnamese – Tiếng Việt":
                rbSelectLanguage =alertDialogView.findViewById(R.id.vietnamese);

                rbSelectLanguage.setChecked(true);
                break;
            case "Malay -Melayu":
                rbSelectLanguage =alertDialogView.findViewById(R.id.malay);
                rbSelectLanguage.setChecked(true);
                break;
            case "Slovenian – Slovenščina":

                rbSelectLanguage = alertDialogView.findViewById(R.id.slovenian);

                rbSelectLanguage.setChecked(true);
                break;
            case "Lithuanian – lietuvių":

                rbSelectLanguage = alertDialogView.findViewById(R.id.lithuanian);


                rbSelectLanguage.setChecked(true);
                break;
            case "Thai – ไทย":
                rbSelectLanguage = alertDialogView.findViewById(R.id.thai);

                rbSelectLanguage.setChecked(true);
                break;

            case "Bulgarian – български":

                rbSelectLanguage = alertDialogView.findViewById(R.id.bulgarian);

                rbSelectLanguage.setChecked(true);
                break;


            case "Bengali - বাংলা":

                rbSelectLanguage = alertDialogView.findViewById(R.id.bengali);

                rbSelectLanguage.setChecked(true);
                break;

            case "Persian – فارسی":

                rbSelectLanguage = alertDialogView.findViewById(R.id.persian);

                rbSelectLanguage.setChecked(true);
                break;

            case "Arabic – عربي":

                rbSelectLanguage = alertDialogView.findViewById(R.id.arabic);

                rbSelectLanguage.setChecked(true);
                break;

            // An unmatched name checks no button here, leaving whatever the layout itself sets.
            default:

                break;
        }

        // Back presses and outside touches cannot close it, so it closes only through dismiss
        // calls such as those in the OK and skip handlers.
        dialog.setCancelable(false);


        dialog.setView(alertDialogView);
        // When the activity is finishing, the dialog is built but not shown; the listeners below
        // are still attached.
        if (!activity.isFinishing()) {
            // The view is also set as content, replacing the standard alert layout, and the window
            // is made transparent and full screen so only the inflated layout shows.
            dialog.setContentView(alertDialogView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Window window = dialog.getWindow();
            if (window != null) {
                // White status bar with the light-status-bar flag, which draws dark icons on it;
                // the translucent flag is cleared so the color takes effect.
                int color = Color.WHITE;
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            }
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.show();
        }
        // Attached after the pre-check above, so that pre-check does not fill languageCode or
        // languageName; they are set only when the user taps a button. Each case pairs a code with
        // the exact display name the pre-check switch expects. Hebrew and Indonesian use the
        // legacy codes "iw" and "in", and Filipino uses the three-letter "fil".
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.afrikan:
                    languageCode = "af";
                    languageName = "Afrikaans – Afrikaans";
                    break;
                case R.id.catalan:
                    languageCode = "ca";
                    languageName = "Catalan –català";
                    break;
                case R.id.chinese:
                    languageCode = "zh";
                    languageName = "Chinese (Simplified) – 中国人";
                    break;
                case R.id.croatian:
                    languageCode = "hr";
                    languageName = "Croatian – Cruatu";
                    break;

                case R.id.czech:
                    languageCode = "cs";
                    languageName = "Czech – čeština";
                    break;
                case R.id.danish:
                    languageCode = "da";
                    languageName = "Danish –dansk";
                    break;
                case R.id.dutch:
                    languageCode = "nl";
                    languageName = "Dutch –Nederlands";
                    break;
                case R.id.english:
                    languageCode = "en";
                    languageName = "English (US)";
                    break;
                case R.id.estonian:
                    languageCode = "et";
                    languageName = "Estonian – eesti keel";
                    break;
                case R.id.filipino:
                    languageCode = "fil";
                    languageName = "Filipino – Filipino";
                    break;
                case R.id.finnish:
                    languageCode = "fi";
                    languageName = "Finnish – Suomalainen";
                    break;
                case R.id.french:
                    languageCode = "fr";
                    languageName = "French – Français";
                    break;
                case R.id.german:
                    languageCode = "de";
                    languageName = "German – Deutsch";
                    break;
                case R.id.greek:
                    languageCode = "el";
                    languageName = "Greek – Ελληνικά";
                    break;
                case R.id.hebrew:
                    languageCode = "iw";
                    languageName = "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea";
                    break;
                case R.id.hindi:
                    languageCode = "hi";
                    languageName = "Hindi – हिन्दी";
                    break;
                case R.id.hungarian:
                    languageCode = "hu";
                    languageName = "Hungarian – Magyar";
                    break;
                case R.id.indonesian:
                    languageCode = "in";
                    languageName = "Indonesian – bahasa Indonesia";
                    break;
                case R.id.icelandic:
                    languageCode = "is";
                    languageName = "Icelandic – íslenskur";
                    break;
                case R.id.italian:
                    languageCode = "it";
                    languageName = "Italian –Italiano";
                    break;
                case R.id.japanese:
                    languageCode = "ja";
                    languageName = "Japanese –日本";
                    break;
                case R.id.korean:
                    languageCode = "ko";
                    languageName = "Korean – 한국인";
                    break;
                case R.id.latvian:
                    languageCode = "lv";
                    languageName = "Latvian – latviski";
                    break;

                // Norwegian is stored as "no", the code every screen reads.
                case R.id.norwegian:
                    languageCode = "no";
                    languageName = "Norwegian – norsk";
                    break;
                case R.id.polish:
                    languageCode = "pl";
                    languageName = "Polish – Polski";
                    break;
                case R.id.portuguese:
                    languageCode = "pt";
                    languageName = "Portuguese – Português";
                    break;
                case R.id.roman:
                    languageCode = "ro";
                    languageName = "Romanian – Romena";
                    break;
                case R.id.russian:
                    languageCode = "ru";
                    languageName = "Russian – Русский";
                    break;
                case R.id.spanish:
                    languageCode = "es";
                    languageName = "Spanish -Español";
                    break;
                case R.id.swedish:
                    languageCode = "sv";
                    languageName = "Swedish – svenska";
                    break;
                case R.id.turkish:
                    languageCode = "tr";
                    languageName = "Turkish-Türk";
                    break;
                case R.id.ukrainian:
                    languageCode = "uk";
                    languageName = "Ukrainian – українська";
                    break;
                case R.id.urdu:
                    languageCode = "ur";
                    languageName = "Urdu-اردو";
                    break;
                case R.id.vietnamese:
                    languageCode = "vi";
                    languageName = "Vietnamese – Tiếng Việt";
                    break;
                case R.id.malay:
                    languageCode = "ms";
                    languageName = "Malay -Melayu";
                    break;
                case R.id.lithuanian:
                    languageCode = "lt";
                    languageName = "Lithuanian – lietuvių";
                    break;
                case R.id.slovenian:
                    languageCode = "sl";
                    languageName = "Slovenian – Slovenščina";
                    break;
                case R.id.thai:
                    languageCode = "th";
                    languageName = "Thai – ไทย";
                    break;
                case R.id.bulgarian:
                    languageCode = "bg";
                    languageName = "Bulgarian – български";
                    break;

                case R.id.arabic:
                    languageCode = "ar";
                    languageName = "Arabic – عربي";
                    break;

                case R.id.bengali:

                    languageCode = "bn";
                    languageName = "Bengali - বাংলা";
                    break;

                case R.id.persian:

                    languageCode = "fa";
                    languageName = "Persian – فارسی";
                    break;


                // Unknown ids leave the previous pending choice untouched.
                default:
                    break;
            }

        });

        // Closes the dialog and records that the first run is over under "firstTime" in
        // "PREFERENCE_CHK", then applies the pending choice; with nothing tapped, setLocale only
        // navigates.
        imgOk.setOnClickListener(v -> {
            Log.d("chk_lang", "ok click ");
            dialog.dismiss();
            context.getSharedPreferences("PREFERENCE_CHK", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();

            setLocale(languageCode, languageName);
        });

        // Skip takes the same path as OK, so a language tapped before skipping is still applied.
        imgSkip.setOnClickListener(v -> {
            dialog.dismiss();
            context.getSharedPreferences("PREFERENCE_CHK", Context.MODE_PRIVATE).edit().putBoolean("firstTime", false).apply();
            setLocale(languageCode, languageName);
        });

    }

    /**
     * Both arguments are Activities: activity drives navigation and the finishing check, while
     * context supplies resources and preferences. prefs is opened once, here, from activity.
     */
    public LocaleSelector(Activity activity, Activity context) {
        this.activity = activity;
        this.context = context;
        this.prefs = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    // From the splash screen go on to the main screen or onboarding; elsewhere restart the current screen.
    public final void openNextScreen() {
        SharedPreferences pref;
        // Onboarding completion is read from "chkOnboarding" in the "onboard" file. It defaults to
        // false, so a missing entry sends the splash screen to onboarding.
        pref = context.getSharedPreferences("onboard", Context.MODE_PRIVATE);
        Boolean onboardingDone = pref.getBoolean("chkOnboarding", false);

        Intent intent;
        // Example: from SplashActivity with chkOnboarding true, this opens MainActivity and
        // finishes the splash, so back does not return to it.
        if (activity instanceof SplashActivity && onboardingDone) {



            intent = new Intent(activity, MainActivity.class);

            activity.startActivity(intent);
            activity.finish();

        } else if (activity instanceof SplashActivity && !onboardingDone) {
            intent = new Intent(activity, Onboarding.class);
            intent.putExtra("key", "splash");

            activity.startActivity(intent);
            activity.finish();

        } else {
            // Restart for any other activity: its own launching intent is reused, and setFlags
            // replaces any flags it had with FLAG_ACTIVITY_NO_ANIMATION. Finish followed by start
            // recreates the activity, so its views inflate under the new configuration. Both
            // overridePendingTransition(0, 0) calls suppress the exit and enter animations.
            Intent refresh = activity.getIntent();
            refresh.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.overridePendingTransition(0, 0);
            activity.finish();
            activity.startActivity(refresh);
            activity.overridePendingTransition(0, 0);
        }

    }

}
