/*
 * Drives the video catalogue fragment reached through MainActivity's navigation. Each test writes
 * a tab-separated catalogue file, starts VideoListServer on it, navigates to dailymotionfrag and
 * takes the fragment from the nav host. Lists load asynchronously, so until() alternates looper
 * idling with real sleeps until a condition holds. page, list and titles reach through the pager's
 * FragmentPagerItemAdapter to the tab's RecyclerView and lay it out so its rows exist. The player
 * tests also serve a video page over HTTPS, start VideoInfoServer and ConversionServer, and follow
 * a download from the button to the download service intent.
 */
package com.talvozo.allvideodownloader.dailymotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sun.net.httpserver.HttpsServer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adstate.AdState;
import app.dailymotion.category.AllFragment;
import app.dailymotion.category.MusicFragment;
import replacement.AndroidHost;
import replacement.ReplacementHttps;
import replacement.conversion.ConversionServer;
import replacement.videoinfo.VideoInfoServer;
import replacement.videolist.VideoListServer;
import storage.DownloadBuilder;

/** The video catalogue: category tabs, search, clear, refresh, and opening a video. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private Path catalogue;
    private MainActivity main;
    private Dailymotionfrag frag;

    @Before
    public void open() throws Exception {
        AndroidHost.prepare();
        catalogue = Files.createTempFile("catalogue", ".tsv");
        // Twelve tab-separated rows; every row count in the tests follows from how VideoListServer
        // matches a tab's query against them, e.g. the second tab lists m1, m2 and l1.
        Files.write(catalogue, List.of(
                "m1\tmusic\to\tLive jazz night\tmusic", "m2\tmusic\to\tPiano evening\tmusic",
                "n1\tnews\to\tNews at nine\t", "n2\tnews\to\tMorning news roundup\t",
                "c1\tkids\to\tCartoon classics\t", "t1\ttech\to\tPhone review\ttech",
                "t2\ttech\to\tLaptop teardown\ttech", "v1\tfilm\to\tSpace saga\tmovies",
                "s1\tsport\to\tCup final highlights\tsport", "f1\tfood\to\tStreet food tour\tfood",
                "g1\tgaming\to\tSpeedrun record\tgames", "l1\tlifestyle\to\tLive music on the beach\tlifestyle"));
        VideoListServer.start(catalogue);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(main, R.id.activity_main_nav_host_fragment).navigate(R.id.dailymotionfrag);
        // Navigation is applied and then idled, so the destination fragment exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's primary navigation fragment is the fragment of the current destination.
        frag = (Dailymotionfrag) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 10 ms looper time plus a 10 ms real sleep, about three seconds in
        // all, so background threads can post their results; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private androidx.fragment.app.Fragment page(int tab) {
        // getPage gives null for a tab the pager has not created yet.
        return ((FragmentPagerItemAdapter) frag.viewPager.getAdapter()).getPage(tab);
    }

    private RecyclerView list(int tab) {
        androidx.fragment.app.Fragment page = page(tab);
        // Null until the page has a view, so until() keeps waiting instead of throwing.
        return page == null || page.getView() == null ? null : findList(page.getView());
    }

    private static RecyclerView findList(View view) {
        // Depth-first search that returns the first RecyclerView found in the view tree.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> titles(int tab) {
        RecyclerView list = list(tab);
        // Laid out 4000 px tall so every row of these small lists becomes a child; titles come
        // back in display order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_video_title)).getText().toString());
        }
        return titles;
    }

    private void showTab(int tab, int rows) throws InterruptedException {
        frag.tabLayout.getTabAt(tab).performClick();
        // Waits until the pager shows that tab and the tab's list reports exactly the expected
        // number of rows.
        until(() -> frag.viewPager.getCurrentItem() == tab && list(tab) != null && list(tab).getAdapter().getItemCount() == rows);
    }

    @Test
    public void eachTabListsTheVideosOfItsQuery() throws Exception {
        // The adapter holds 16 pages; tab 0 lists all 12 rows, and each other tab lists only its
        // query's matches.
        assertEquals(16, frag.viewPager.getAdapter().getCount());
        showTab(0, 12);
        showTab(1, 3);
        assertEquals(List.of("Live jazz night", "Piano evening", "Live music on the beach"), titles(1));
        showTab(3, 2);
        assertEquals(List.of("News at nine", "Morning news roundup"), titles(3));
        showTab(4, 1);
        showTab(9, 1);
        assertEquals(List.of("Space saga"), titles(9));
        showTab(15, 2);
    }

    @Test
    public void searchShowsMatchesOrTheEmptyViewAndClearBringsAllBack() throws Exception {
        showTab(0, 12);
        AllFragment all = (AllFragment) page(0);
        all.searchBar.setText("live music");
        // The clear button appears as soon as the bar holds text, before any search runs.
        assertEquals(View.VISIBLE, all.clearButton.getVisibility());
        all.searchBar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done runs the search; "live music" matches two titles, and the progress bar must be gone
        // once they arrive.
        until(() -> all.items.size() == 2 && all.progressBar.getVisibility() == View.GONE);
        assertEquals(List.of("Live jazz night", "Live music on the beach"), titles(0));
        assertEquals(View.GONE, all.emptyView.getVisibility());

        all.searchBar.setText("opera");
        all.searchBar.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With no match, items is empty and the empty view is shown.
        until(() -> all.items.isEmpty() && all.emptyView.getVisibility() == View.VISIBLE);

        all.clearButton.performClick();
        // Clear empties the bar and reloads all 12 rows.
        until(() -> all.items.size() == 12);
        assertEquals("", all.searchBar.getText().toString());
        assertEquals(View.GONE, all.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        showTab(0, 12);
        AllFragment all = (AllFragment) page(0);
        List<String> more = new ArrayList<>(Files.readAllLines(catalogue));
        // Adds a thirteenth row, so only a real reload can raise the count to 13.
        more.add("x1\tnews\to\tBreaking story\tnews");
        Files.write(catalogue, more);
        SwipeRefreshLayout pull = all.getView().findViewById(R.id.pullToRefresh);
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        until(() -> all.items.size() == 13);
        // The spinner must be stopped once the reloaded list has arrived.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aTabShownAgainListsEachVideoOnce() throws Exception {
        showTab(1, 3);
        MusicFragment music = (MusicFragment) page(1);
        // as the pager does with a page it leaves and comes back to: same fragment, new view
        music.getParentFragmentManager().beginTransaction().detach(music).commitNow();
        music.getParentFragmentManager().beginTransaction().attach(music).commitNow();
        until(() -> music.progressBar.getVisibility() == View.GONE);
        // Still 3, not 6: recreating the view must not append the already loaded rows a second
        // time.
        assertEquals(3, music.items.size());
    }

    @Test
    public void tappingAVideoOpensItsPage() throws Exception {
        showTab(1, 3);
        // titles() lays the list out so that child 1, the second row (m2), exists to be tapped.
        titles(1);
        list(1).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap puts the video's page URL, built from its id, into the main search bar.
        assertEquals("https://www.dailymotion.com/video/m2", main.searchBar.getText().toString());
    }

    @Test
    public void instagramShortcutGoesBackToHomeAndOpensItsLinkDialog() throws Exception {
        frag.instaLayout.performClick();
        // Waits until home is the current destination and AdState.pendingPlatform reads none, then
        // checks that the open dialog is titled with the instagram string.
        until(() -> Navigation.findNavController(main, R.id.activity_main_nav_host_fragment).getCurrentDestination().getId() == R.id.homeFragment
                && "none".equals(AdState.pendingPlatform));
        Dialog site = ShadowDialog.getLatestDialog();
        assertTrue(site.isShowing());
        assertEquals(main.getString(R.string.instagram), ((TextView) site.findViewById(R.id.tv_tittle_site)).getText().toString());
    }

    /** The video's page and its two media files, as the site would serve them, and a removed video's page ("gone", 404) (started once per JVM). */
    private static synchronized void servePage() throws Exception {
        // The system property keeps a second call in the same JVM from starting the server again,
        // since it stays up across tests.
        if (System.getProperty("test.videopage.running") != null) return;
        HttpsServer site = ReplacementHttps.create("www.dailymotion.com");
        site.createContext("/video/", exchange -> {
            // The gone video's page answers 404 with no body.
            if (exchange.getRequestURI().getPath().endsWith("/gone")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] page = ("<html><head><title>Piano evening</title></head><body>"
                    + "<video src=\"/media/m2_sd.mp4\"></video><video src=\"/media/m2_hd.mp4\"></video></body></html>").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.createContext("/media/", exchange -> {
            // HD files are 300000 bytes and others 100000; Random(1) gives the same bytes on every
            // run.
            byte[] media = new byte[exchange.getRequestURI().getPath().contains("_hd") ? 300000 : 100000];
            new java.util.Random(1).nextBytes(media);
            // HEAD gets the same Content-Length header but no body (-1).
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(media.length));
            exchange.sendResponseHeaders(200, head ? -1 : media.length);
            if (!head) exchange.getResponseBody().write(media);
            exchange.close();
        });
        site.start();
        // Set only after a successful start, so a failed start is tried again on the next call.
        System.setProperty("test.videopage.running", "true");
    }

    @Test
    public void aVideoWhosePageIsGoneShowsTheFailureAndClosesTheLoadingDialog() throws Exception {
        servePage();
        VideoInfoServer.start();
        // The url extra carries the video id; "gone" reaches the 404 page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailymotionPlayer.class).putExtra("url", "gone");
        DailymotionPlayer player = Robolectric.buildActivity(DailymotionPlayer.class, intent).setup().get();
        player.findViewById(R.id.btnDownloadDaily).performClick();
        // The failure shows as the failed_api toast, and the loading dialog must be closed by
        // then.
        until(() -> player.getString(R.string.failed_api).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player.loadingDialog.isShowing());
    }

    @Test
    public void playerShowsTheVideoAndDownloadsItsConvertedFile() throws Exception {
        servePage();
        VideoInfoServer.start();
        ConversionServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DailymotionPlayer.class).putExtra("url", "m2");
        DailymotionPlayer player = Robolectric.buildActivity(DailymotionPlayer.class, intent).setup().get();
        // The player WebView loads the embed URL built from the id.
        assertEquals("https://www.dailymotion.com/embed/video/m2", shadowOf(player.playerWebView).getLastLoadedUrl());

        player.findViewById(R.id.btnDownloadDaily).performClick();
        // The loading dialog shows right after the click, and it must be gone once the bottom
        // sheet with the video info appears.
        assertTrue(player.loadingDialog.isShowing());
        until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertFalse(player.loadingDialog.isShowing());
        assertEquals("Piano evening", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
        sheet.findViewById(R.id.sd_select).performClick();
        // sd_select records "sd" as the selected format.
        assertEquals("sd", player.selectedFormat);
        sheet.findViewById(R.id.btn_fast_download).performClick();
        // Fast download closes the sheet before the conversion finishes.
        assertFalse(sheet.isShowing());

        // peek waits without taking the intent, so getNextStartedService below still finds it.
        until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        // The download link points at the converted file, not at the page's own media.
        assertTrue(service.getStringExtra("link").startsWith("https://conversion.videoapi.example/files/"));
        assertEquals("Piano evening", service.getStringExtra("name"));
        // queued for the in-progress page, with the app's download message
        assertEquals(service.getStringExtra("link"), DownloadBuilder.getInstance(app).downloadList.get(0).link);
        // The first queued download carries the same link, and the toast shows downloading_start.
        assertEquals(player.getString(R.string.downloading_start), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The progress dialog reached "100 %" and was closed.
        assertEquals("100 %", ((TextView) player.webSocketClient.progressDialog.findViewById(R.id.tv_preparing_per)).getText().toString());
        assertFalse(player.webSocketClient.progressDialog.isShowing());
    }
}
