package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adstate.AdState;

/** The app starts from its launcher activity; the splash goes on offline and online. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Dialog languageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.radioGroup) != null ? dialog : null;
    }

    @Test
    public void launcherStartsTheSplashWithItsAnimations() {
        assertTrue(FacebookVideoDownloader.instance == app);
        SplashActivity splash = launch();
        assertTrue(((LottieAnimationView) splash.findViewById(R.id.ic_splash_lottie)).isAnimating());
        idle(2300);
        assertTrue(((LottieAnimationView) splash.findViewById(R.id.ic_splash_text)).isAnimating());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_bg).getVisibility());
    }

    @Test
    public void offlineFirstRunShowsTheLanguageDialogAfterFourSeconds() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertNull(splash.consentInfo);
        idle(3900);
        assertNull(languageDialog());
        idle(200);
        assertNotNull(languageDialog());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onlineStartRunsConsentAndConfigThenTheCountdown() {
        SplashActivity splash = launch();
        idle(100);
        // consent (no form needed) -> ads init + remote config with the xml defaults
        assertEquals("unit-native", AdState.nativeUnitId);
        assertEquals("unit-app-open", AdState.adUnitId);
        assertEquals(View.GONE, splash.findViewById(R.id.ll_continue).getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animation_view).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.contains_ad).getVisibility());
        idle(13000);
        assertNull(languageDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1500);
        assertNotNull(languageDialog());
    }

    @Test
    public void laterRunGoesToMainActivity() {
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        SplashActivity splash = launch();
        idle(17000);
        assertNull(languageDialog());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLaterRunGoesToMainActivityAfterFourSeconds() {
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        idle(4100);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
