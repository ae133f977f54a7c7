/*
 * Exercises the main screen end to end under Robolectric: bottom navigation and the nav
 * controller's destinations, the first-run interests dialog with its limit of five, search that
 * opens a browser tab fragment, the blocked-site alert, the two-press exit, every settings entry,
 * and interstitials that fail to show. Most steps click and then idle the main looper so that
 * posted navigation and dialog work finishes before anything is asserted. The ad fields in
 * AdManager and AdState are static, so they are cleared after each test to keep one test's ad out
 * of the next.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import adstate.AdState;
import replacement.AndroidHost;
import replacement.status.StatusServer;

/** The main screen: navigation, first-run interests, search bar, settings dialog, menu, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // The startup provider is set up by hand so its initializers run as they would at app
        // launch.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void dropTheAd() {
        AdManager.interstitialAd = null;
        AdState.adShowing = false;
    }

    private MainActivity launch(boolean interestsChosen) {
        // chkInterest decides whether the interests dialog opens on create; false gives a first
        // run. commit is synchronous, so the value is stored before the activity reads it.
        app.getSharedPreferences("disclaimer", Context.MODE_PRIVATE).edit().putBoolean("chkInterest", interestsChosen).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets navigation and anything else posted during creation settle before the caller
        // inspects the screen.
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs every task due at the current virtual time without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after each click lets the work the click posts, such as dismissing a dialog or
        // navigating, finish before the next assertion.
        idle();
    }

    private static int destination(MainActivity main) {
        // Tests compare this current destination id against menu and navigation graph ids.
        return main.navController.getCurrentDestination().getId();
    }

    @Test
    public void bottomNavigationSwitchesDestinations() {
        MainActivity main = launch(true);
        assertEquals(R.id.homeFragment, destination(main));
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav_view);
        // The bottom menu item ids equal the destination ids, so selecting a tab must land on the
        // destination with the same id.
        nav.setSelectedItemId(R.id.downloads);
        idle();
        assertEquals(R.id.downloads, destination(main));
        nav.setSelectedItemId(R.id.watchFragment);
        idle();
        assertEquals(R.id.watchFragment, destination(main));
        // the dailymotion screen hides the bottom bar and shows the back image
        main.navController.navigate(R.id.dailymotionfrag);
        idle();
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgBackMain).getVisibility());
    }

    @Test
    public void connectivityCheckReachesItsStatusPage() throws Exception {
        StatusServer.start();
        launch(true);
        // Polls up to 250 times with 20 ms real sleeps, about five seconds, until the check logs
        // under its tag. Sleeping lets work on other threads progress, and idling runs whatever
        // that work posts back to the main looper.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("chk_connection").isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The first entry under the tag must report a successful connection.
        assertEquals("connected: true", ShadowLog.getLogsForTag("chk_connection").get(0).msg);
    }

    @Test
    public void firstRunInterestsLimitToastAndConfirmRestarts() {
        MainActivity main = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView next = dialog.findViewById(R.id.btn_next);
        // Before any chip is chosen the next button is not clickable; after five choices it is.
        assertFalse(next.isClickable());
        int[] chips = {R.id.music, R.id.sports, R.id.news, R.id.kids, R.id.food};
        for (int chip : chips) {
            click(dialog, chip);
        }
        assertEquals(5, main.selectedInterests.size());
        assertTrue(next.isClickable());
        // A sixth chip is refused: the set stays at five, and a toast built from two strings
        // around the number 5 states the limit.
        click(dialog, R.id.tech);
        assertEquals(5, main.selectedInterests.size());
        assertEquals(main.getString(R.string.you_can_select) + "5" + main.getString(R.string.options),
                ShadowToast.getTextOfLatestToast());
        // Removing News brings the count back to four, so the saved set below holds only the
        // remaining four names.
        click(dialog, R.id.news); // tapping a chosen chip takes it back
        assertFalse(main.selectedInterests.contains("News"));

        click(dialog, R.id.btn_next);
        assertTrue(app.getSharedPreferences("disclaimer", Context.MODE_PRIVATE).getBoolean("chkInterest", false));
        Set<String> saved = app.getSharedPreferences("interest_selection_prefs", Context.MODE_PRIVATE)
                .getStringSet("selected_options", null);
        // The choice is saved as a string set under "selected_options"; chkInterest is also set
        // true so later launches skip the dialog.
        assertEquals(new HashSet<>(java.util.Arrays.asList("Music", "Sports", "Kids", "Food")), saved);
        assertFalse(dialog.isShowing());
        // Confirming restarts the screen: this activity finishes and a new MainActivity is
        // started.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipClosesTheInterestDialog() {
        MainActivity main = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.btn_skip);
        assertFalse(dialog.isShowing());
        // Skip closes only the dialog; the activity keeps running and no restart happens.
        assertFalse(main.isFinishing());
    }

    @Test
    public void searchGoOpensABrowserTabAndBackClosesIt() {
        MainActivity main = launch(true);
        EditText bar = main.findViewById(R.id.et_search_bar);
        bar.setText("funny cats");
        // Sending IME_ACTION_GO to the bar runs the search as the keyboard's Go key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("browsermanager");
        assertTrue(tab instanceof BrowserWindow);
        // The query goes into a search URL with the space encoded, so "funny cats" becomes
        // "funny%20cats".
        assertEquals("https://google.com/search?q=funny%20cats", tab.getArguments().getString("url"));
        // The tab controller tracks exactly one window, and clMain becomes visible to host it.
        assertEquals(1, main.tabController.browserWindows.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clMain).getVisibility());

        // Back with a tab open closes the tab instead of leaving the screen.
        main.onBackPressed();
        idle();
        assertEquals(0, main.tabController.browserWindows.size());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("browsermanager"));
        assertEquals(View.GONE, main.findViewById(R.id.clMain).getVisibility());
        // Closing the tab also clears the search bar.
        assertEquals("", bar.getText().toString());
    }

    @Test
    public void blockedSiteShowsTheRestrictionInsteadOfATab() {
        MainActivity main = launch(true);
        // Passing that address straight to performSearch adds no tab; an alert titled with the
        // restriction string appears instead.
        main.performSearch("www.youtube.com/watch?v=1");
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("browsermanager"));
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.restriction), shadowOf(alert).getTitle().toString());
    }

    @Test
    public void backOnHomeNeedsTwoPressesWithinTwoSecondsAndOtherTabsReturnHome() {
        MainActivity main = launch(true);
        main.navController.navigate(R.id.downloads);
        idle();
        // From any destination other than home, back first returns to home.
        main.onBackPressed();
        idle();
        assertEquals(R.id.homeFragment, destination(main));
        main.onBackPressed();
        // The first back on home only shows the press-again toast and leaves the activity running.
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press follows at once with the virtual clock unmoved, so it falls inside the
        // two-second window and finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Dialog openSettings(MainActivity main) {
        // The drawer icon opens settings as a dialog.
        main.findViewById(R.id.imgdrawer).performClick();
        idle();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        return settings;
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        MainActivity main = launch(true);
        Dialog settings = openSettings(main);

        // Share, rate, more apps, privacy, disclaimer, interests and language leave the settings
        // dialog open, so they are all clicked on the same dialog one after another.
        click(settings, R.id.llshareapp);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is wrapped in a chooser; the actual share intent is the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.talvozo.allvideodownloader"));

        click(settings, R.id.llrateus);
        assertEquals("https://play.google.com/store/apps/details?id=com.talvozo.allvideodownloader",
                shadowOf(main).getNextStartedActivity().getDataString());
        click(settings, R.id.llmoreapps);
        // More apps opens the developer page in the store; only the start of its address is fixed.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/dev?id="));

        click(settings, R.id.llprivacypolicy);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView policy = privacy.findViewById(R.id.tv_privacy);
        assertTrue(policy.getText().toString().contains("privacy policy"));
        click(privacy, R.id.agree);
        assertFalse(privacy.isShowing());

        click(settings, R.id.lldisclaimer);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        click(disclaimer, R.id.btnok);
        assertFalse(disclaimer.isShowing());
        // The disclaimer's ok button stores "chk" true in the disclaimer preferences.
        assertTrue(app.getSharedPreferences("disclaimer", Context.MODE_PRIVATE).getBoolean("chk", false));

        click(settings, R.id.llInterest);
        // Interests reopens the first-run dialog, recognised by its next button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_next));

        click(settings, R.id.llLang);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup));

        click(settings, R.id.llsaved);
        // Saved items navigates to downloads and, unlike the entries above, also dismisses
        // settings.
        assertEquals(R.id.downloads, destination(main));
        assertFalse(settings.isShowing());

        Dialog again = openSettings(main);
        // The back image closes settings without navigating anywhere.
        click(again, R.id.imgbacksetting);
        assertFalse(again.isShowing());
    }

    @Test
    public void interstitialThatFailsToShowStillOpensWhatWasTapped() {
        MainActivity main = launch(true);
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav_view);
        // Before each tab the counter is set to 3 and a fresh ad that fails to show is installed,
        // so every tap goes through the ad path; the tap must still reach its tab with adShowing
        // false.
        for (int tab : new int[]{R.id.downloads, R.id.watchFragment, R.id.homeFragment}) {
            AdState.adCounter = 3;
            AdManager.interstitialAd = SplashTest.adThatFailsToShow();
            nav.setSelectedItemId(tab);
            idle();
            assertEquals(tab, destination(main));
            assertFalse(AdState.adShowing);
        }
        // Each pair holds a settings entry and the destination it must reach after its
        // interstitial fails to show.
        int[][] entries = {{R.id.llsaved, R.id.downloads}, {R.id.llwatch, R.id.watchFragment}, {R.id.lldownload, R.id.homeFragment}};
        for (int[] entry : entries) {
            Dialog settings = openSettings(main);
            AdState.adCounter = 3;
            AdManager.interstitialAd = SplashTest.adThatFailsToShow();
            click(settings, entry[0]);
            assertEquals(entry[1], destination(main));
            assertFalse(settings.isShowing());
        }
        AdState.adCounter = 3;
        AdManager.interstitialAd = SplashTest.adThatFailsToShow();
        click(openSettings(main), R.id.llLang);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup));
        // After the failed ad on the language entry, the ad is expected to be cleared and the
        // counter back at 1 from the 3 set just before.
        assertNull(AdManager.interstitialAd);
        assertEquals(1, AdState.adCounter);
    }
}
