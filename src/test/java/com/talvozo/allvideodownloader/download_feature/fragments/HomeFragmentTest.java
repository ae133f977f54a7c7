/*
 * Runs MainActivity's Home fragment under Robolectric against a local catalogue server that reads
 * a tab-separated file, and checks the rows it fills, the site dialog and its buttons, the
 * open-platform confirm flow, taps on videos and the interstitial gate on the site tiles. Setup
 * writes the catalogue, starts the host and server, stores the disclaimer flags, builds the
 * activity, finds the HomeFragment nested inside a host fragment, and pumps the main looper until
 * all four lists hold items. Every test shares `activity` and `home`. The teardown clears the
 * static ad state so one test's ad does not carry into the next.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashTest;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import adstate.AdState;
import replacement.AndroidHost;
import replacement.videolist.VideoListServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void startHome() throws Exception {
        // Seven rows in five tab-separated columns, with four music rows. The food row's category
        // column says lifestyle and its last column says food, yet the Food row still finds it.
        Path catalogue = Files.createTempFile("catalogue", ".tsv");
        Files.write(catalogue, List.of(
                "t1\tnews\to1\tTrending: city marathon\t",
                "m1\tmusic\to2\tMusic for a rainy day\t",
                "m2\tmusic\to3\tLive music from the harbour\t",
                "s1\tsport\to4\tSports weekly\t",
                "f1\tlifestyle\to5\tStreet market\tfood",
                "m3\tmusic\to6\tMusic quiz\t",
                "m4\tmusic\to7\tMore music\t"));
        // Host and server must be ready before the activity is built, because the lists only fill
        // after creation and the wait loop below expects them to come from this catalogue.
        AndroidHost.prepare();
        VideoListServer.start(catalogue);
        // Runs the androidx.startup initializers under the app's authority before the activity
        // starts.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.talvozo.allvideodownloader.androidx-startup");
        // Disclaimer accepted, interests not stored: Home falls back to Music, Sports, Food.
        RuntimeEnvironment.getApplication().getSharedPreferences("disclaimer", Context.MODE_PRIVATE).edit()
                .putBoolean("chk", true).putBoolean("chkInterest", true).commit();
        // setup() takes the activity through create, start and resume, so the fragments exist and
        // have views when the search below runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment sits in the child manager of a top-level fragment, so the search goes two
        // levels deep; if none is found, home stays null and the assert fails here.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) home = (HomeFragment) f;
            }
        }
        assertNotNull(home);
        // The lists are filled off the main thread, so each round sleeps and then drains the
        // paused main looper to deliver posted results. It stops as soon as all four lists are
        // non-empty, or after 15 seconds; on a timeout the tests' own asserts report the empty
        // rows.
        long end = System.currentTimeMillis() + 15000;
        while ((home.trendingItems.isEmpty() || home.cat1Items.isEmpty() || home.cat2Items.isEmpty()
                || home.cat3Items.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last drain so adapter updates posted after the final list filled reach the
        // RecyclerViews.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void dropTheAd() {
        // These are static fields, so without this reset a loaded ad or a showing flag would
        // survive into the next test.
        AdManager.interstitialAd = null;
        AdState.adShowing = false;
    }

    /**
     * Casts each item to Listdaily; a list holding any other type throws ClassCastException.
     */
    private static List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) titles.add(((Listdaily) item).getTitle());
        return titles;
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    @Test
    public void homeShowsTheSiteGridAndTheRowsOfTheCatalogue() {
        // The site grid comes from the app itself, not the catalogue, so its 14 tiles are present
        // even while rows are loading.
        assertEquals(14, ((RecyclerView) view(R.id.rv_sites)).getAdapter().getItemCount());
        assertEquals(List.of("Trending: city marathon"), titles(home.trendingItems));
        assertEquals("Music", ((TextView) view(R.id.tvcat1)).getText().toString());
        // limit 3: the fourth music video is not asked for
        assertEquals(List.of("Music for a rainy day", "Live music from the harbour", "Music quiz"), titles(home.cat1Items));
        assertEquals(List.of("Sports weekly"), titles(home.cat2Items));
        assertEquals(List.of("Street market"), titles(home.cat3Items));
        assertEquals(3, ((RecyclerView) view(R.id.rvcat1)).getAdapter().getItemCount());
        // three interests: rows 4 and 5 stay hidden
        assertEquals(View.GONE, view(R.id.rvcat4).getVisibility());
        assertEquals(View.GONE, view(R.id.tvcat5).getVisibility());
    }

    @Test
    public void siteDialogPastesClearsShowsHowToAndCloses() {
        RecyclerView sites = (RecyclerView) view(R.id.rv_sites);
        // A view holder exists only because setup's idle has laid out the grid; without it this
        // call would return null.
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // downloadDialog is assigned by the tile click, so it is read only after the click and
        // idle.
        Dialog dialog = home.downloadDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Facebook", ((TextView) dialog.findViewById(R.id.tv_tittle_site)).getText().toString());
        ViewPager slider = dialog.findViewById(R.id.slideViewPager_dialog);
        assertEquals(5, slider.getAdapter().getCount());
        assertEquals(activity.getString(R.string.heading_main_one),
                ((TextView) slider.getChildAt(0).findViewById(R.id.textdeccriptionhome)).getText().toString());
        EditText url = dialog.findViewById(R.id.etsearchurl_dialog);

        // With an empty clipboard, paste shows a toast and leaves the field empty.
        dialog.findViewById(R.id.linkpaste).performClick();
        assertEquals(activity.getString(R.string.no_copied_url_found), ShadowToast.getTextOfLatestToast());
        assertEquals("", url.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.facebook.com/watch/?v=42"));
        dialog.findViewById(R.id.linkpaste).performClick();
        assertEquals("https://www.facebook.com/watch/?v=42", url.getText().toString());
        // The clear button shows only while the field holds text.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_search_cancel_dialog).getVisibility());
        dialog.findViewById(R.id.btn_search_cancel_dialog).performClick();
        assertEquals("", url.getText().toString());

        dialog.findViewById(R.id.ll_how).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertNotNull(howTo.findViewById(R.id.tvFirst));
        howTo.findViewById(R.id.howto_dialog_backbtn).performClick();
        assertFalse(howTo.isShowing());

        dialog.findViewById(R.id.search_dialog_backbtn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Tile click opens the site dialog, its platform button opens a confirm dialog, and yes closes
     * it and starts an activity. Returns the next started intent, or null if nothing was started.
     */
    private Intent openPlatformFrom(int tile) {
        view(tile).performClick();
        home.downloadDialog.findViewById(R.id.dialog_goto_platform).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        assertFalse(confirm.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openAppButtonLaunchesThePlatformAppOrElseItsSite() {
        // No app is installed for this tile, so the fallback is ACTION_VIEW on the site address.
        Intent site = openPlatformFrom(R.id.cv_insta);
        assertEquals("Instagram", ((TextView) home.downloadDialog.findViewById(R.id.tv_tittle_site)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.instagram.com", site.getDataString());

        // Registering a launcher activity for the package lets the package manager resolve a
        // launch intent, so this tile opens the app component instead of the site.
        ComponentName app = new ComponentName("com.facebook.katana", "com.facebook.katana.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, launcher);
        assertEquals(app, openPlatformFrom(R.id.cv_fb).getComponent());
    }

    @Test
    public void tappingAVideoOpensItsPage() {
        RecyclerView trending = (RecyclerView) view(R.id.rvTrending);
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first trending item has id t1, so its page address is built from that id and put in
        // the activity's search bar.
        assertEquals("https://www.dailymotion.com/video/t1",
                ((TextView) activity.findViewById(R.id.et_search_bar)).getText().toString());
    }

    @Test
    public void siteDialogOpensWhenTheAdFailsToShowOrNoneIsLoaded() {
        // A counter of 3 is a multiple of three, so the click takes the ad path; the ad fails to
        // show, yet the dialog must still open and adShowing must end false.
        AdState.adCounter = 3;
        AdManager.interstitialAd = SplashTest.adThatFailsToShow();
        view(R.id.cv_fb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.downloadDialog.isShowing());
        assertFalse(AdState.adShowing);
        // Dismissed so the second click below opens the dialog again.
        home.downloadDialog.dismiss();

        // no ad loaded at a multiple of three: the dialog opens and the counter moves on
        AdManager.interstitialAd = null;
        AdState.adCounter = 3;
        view(R.id.cv_fb).performClick();
        assertTrue(home.downloadDialog.isShowing());
        assertEquals(4, AdState.adCounter);
    }
}
