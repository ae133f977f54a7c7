/*
 * Drives a first launch with no network through the splash to its language dialog, then checks
 * what each choice leaves behind: the stored preference strings, the cleared first-run flag, and
 * the locale and layout direction of the onboarding screen that starts next. languageDialog runs
 * the splash and lets its delay pass so the dialog is the latest one shown. next takes the intent
 * the previous screen started and builds that activity from it, so extras such as "key" arrive as
 * they would in the app. language reads the primary locale of a screen's resources.
 */
package app.localize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.talvozo.allvideodownloader.Onboarding;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import replacement.AndroidHost;

/** First run: the language dialog stores the choice, and the next screens come up in it. */
@RunWith(RobolectricTestRunner.class)
public class LocaleSelectorTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // A null active network makes the device read as offline, which is the path these tests
        // take to reach the language dialog.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Offline first run up to the language dialog (after the splash's 4 s). */
    private Dialog languageDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances 4100 ms of virtual time, 100 ms past the splash's 4 s wait, so its delayed step
        // has run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        return ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checking the started class before building it makes a wrong destination fail here with a
        // clear message rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, and the "key" check below depends on
        // them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String language(Activity activity) {
        // Index 0 is the primary locale; only its language code is compared, for example "ar" or
        // "en".
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void choosingArabicStoresItAndLaysOutTheNextScreensRightToLeft() {
        Dialog dialog = languageDialog();
        // Picking an option alone is not expected to commit anything; ok is the step that must
        // save the choice and dismiss the dialog.
        dialog.findViewById(R.id.arabic).performClick();
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
        // The display name and the bare language code are stored under separate keys, and both are
        // checked.
        assertEquals("Arabic \u2013 \u0639\u0631\u0628\u064a", prefs.getString("Language", null));
        assertEquals("ar", prefs.getString("LanguageCode", null));
        // The first-run flag defaults to true here, so reading false proves the dialog cleared it.
        assertFalse(app.getSharedPreferences("PREFERENCE_CHK", 0).getBoolean("firstTime", true));

        Onboarding onboarding = next(Onboarding.class);
        assertEquals("splash", onboarding.getIntent().getStringExtra("key"));
        assertEquals("ar", language(onboarding));
        assertEquals(View.LAYOUT_DIRECTION_RTL, onboarding.getResources().getConfiguration().getLayoutDirection());
        // Both the configuration and the window's decor view must be right to left; this second
        // check catches a locale applied to resources without the layout following it.
        assertEquals(View.LAYOUT_DIRECTION_RTL, onboarding.getWindow().getDecorView().getLayoutDirection());
        // In right-to-left layout the next arrow is expected to be turned 180 degrees so it points
        // along the reading direction.
        assertEquals(180f, onboarding.binding.nextButton.getRotation(), 0f);

        // a later run: the splash itself comes up in the stored language
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fresh splash built with no dialog interaction still reports "ar", so the stored code
        // is applied at startup.
        assertEquals("ar", language(splash));
    }

    @Test
    public void skipKeepsEnglish() {
        Dialog dialog = languageDialog();
        dialog.findViewById(R.id.skip_img).performClick();
        // Skipping stores no language name at all, yet the first-run flag below is still cleared,
        // so the dialog is not shown again.
        assertNull(app.getSharedPreferences("preferences", 0).getString("Language", null));
        assertFalse(app.getSharedPreferences("PREFERENCE_CHK", 0).getBoolean("firstTime", true));
        Onboarding onboarding = next(Onboarding.class);
        assertEquals("en", language(onboarding));
        assertEquals(View.LAYOUT_DIRECTION_LTR, onboarding.getResources().getConfiguration().getLayoutDirection());
        // Zero rotation matches the left-to-right direction checked just above.
        assertEquals(0f, onboarding.binding.nextButton.getRotation(), 0f);
    }
}
