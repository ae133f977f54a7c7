/*
 * Drives the launcher activity under Robolectric through its timed splash sequence. Each test
 * launches it through the package's launch intent, advances the main looper to fixed offsets from
 * the launch time, and checks the views, the language dialog and which activity starts next.
 * Connectivity (no active network) and the firstTime flag in the PREFERENCE_CHK preferences choose
 * the path. AdManager.interstitialAd and AdState.adShowing are static and outlive each test, so
 * dropTheAd clears them after every test.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import com.airbnb.lottie.LottieTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import adstate.AdState;

import replacement.AndroidHost;

/** The app starts from its launcher activity; the splash goes on offline and online. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;
    /**
     * Uptime taken just before the activity is built; idleUntil measures every offset from here,
     * so timing checks are relative to the launch, not to the start of the test.
     */
    private long launchedAt;
    /**
     * Kept so a test can drive the activity's later lifecycle (pause, stop, destroy) after launch.
     */
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // Lottie loads its animation on its own thread; the tests load it on the main thread
        LottieTask.EXECUTOR = Runnable::run;
        // Runs the androidx.startup initializers the app declares under its package-name
        // authority; building the activity alone does not run them.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void dropTheAd() {
        // Static ad state is not reset with the activity; without this, an ad set by one test
        // would still be there in the next.
        AdManager.interstitialAd = null;
        AdState.adShowing = false;
    }

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launch intent resolves to SplashActivity, so the tests exercise the real
        // entry point instead of picking the class themselves.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Read before setup() so that time spent in create, start and resume counts toward the
        // splash delays.
        launchedAt = SystemClock.uptimeMillis();
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return controller.get();
    }

    /** A loaded interstitial that fails to show: the ads SDK reports it later, to its callback. */
    public static InterstitialAd adThatFailsToShow() {
        // Only show and the callback setter are overridden; show does not call the callback at
        // once but posts the failure to the main looper, so the activity's code after show()
        // finishes before the failure arrives.
        return new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                // Relies on setFullScreenContentCallback having been called before show; the
                // failure is reported with a null error.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(null));
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        };
    }

    /** Runs the main looper until ms after the launch (by the clock: animations may move it on). */
    private void idleUntil(long ms) {
        // Example: with launchedAt 1000, ms 2300 and the clock already at 1500, this idles for
        // 1800 ms; if animations have already moved the clock past 3300, nothing runs and the
        // check follows at once.
        long left = launchedAt + ms - SystemClock.uptimeMillis();
        if (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left));
        }
    }

    private static Dialog languageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains R.id.radioGroup counts as the language dialog; any
        // other latest dialog, or none, gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.radioGroup) != null ? dialog : null;
    }

    @Test
    public void launcherStartsTheSplashWithItsAnimations() {
        // The app's static instance must already refer to the running Application before any
        // activity is launched.
        assertSame(app, FacebookVideoDownloader.instance);
        SplashActivity splash = launch();
        LottieAnimationView logo = splash.findViewById(R.id.ic_splash_lottie);
        LottieAnimationView text = splash.findViewById(R.id.ic_splash_text);
        assertNotNull(logo.getComposition());
        assertNotNull(text.getComposition());
        // splash_bg starts invisible and must have become visible by 2300 ms after launch.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.splash_bg).getVisibility());
        idleUntil(2300);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_bg).getVisibility());
    }

    @Test
    public void offlineFirstRunShowsTheLanguageDialogAfterFourSeconds() {
        // No active network sends the activity down the offline path; consentInfo then stays null,
        // because consent is never requested.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertNull(splash.consentInfo);
        idleUntil(3900);
        // The dialog must appear in the window between 3900 and 4100 ms after launch, and the
        // splash must stay open behind it.
        assertNull(languageDialog());
        idleUntil(4100);
        assertNotNull(languageDialog());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onlineStartRunsConsentAndConfigThenTheCountdown() {
        SplashActivity splash = launch();
        idleUntil(100);
        // consent (no form needed) -> ads init + remote config with the xml defaults
        assertEquals("unit-native", AdState.nativeUnitId);
        assertEquals("unit-app-open", AdState.adUnitId);
        // The continue row stays hidden while the online countdown runs.
        assertEquals(View.GONE, splash.findViewById(R.id.ll_continue).getVisibility());
        idleUntil(2100);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animation_view).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.contains_ad).getVisibility());
        idleUntil(15500);
        // On a first run (firstTime unset), nothing is started up to 15500 ms, and by 16500 ms the
        // language dialog appears instead of MainActivity.
        assertNull(languageDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        idleUntil(16500);
        assertNotNull(languageDialog());
    }

    @Test
    public void laterRunGoesToMainActivity() {
        // firstTime false marks a later run; apply() updates the in-memory preferences at once, so
        // the activity reads it when launched.
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        SplashActivity splash = launch();
        idleUntil(16500);
        assertNull(languageDialog());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunGoesOnWhenTheSplashAdFailsToShow() {
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        SplashActivity splash = launch();
        // Set after launch, so only the activity's later check can find it; by 2500 ms the failure
        // callback must have run, MainActivity must be started and both ad fields cleared.
        AdManager.interstitialAd = adThatFailsToShow();
        idleUntil(2500);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(AdState.adShowing);
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void splashClosedDuringTheCountdownStartsNothing() {
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        launch();
        idleUntil(3000);
        // Destroying the activity at 3000 ms must cancel its pending navigation, so nothing is
        // started even after the 16500 ms mark.
        controller.pause().stop().destroy();
        idleUntil(16500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineLaterRunGoesToMainActivityAfterFourSeconds() {
        app.getSharedPreferences("PREFERENCE_CHK", 0).edit().putBoolean("firstTime", false).apply();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        idleUntil(4100);
        // Offline with firstTime false goes straight to MainActivity after the four-second offline
        // delay, without the language dialog.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
