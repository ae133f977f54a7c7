/*
 * Covers the Watch tab. Setup serves a watch page and two mp4 files over HTTPS once per JVM, moves
 * MainActivity's bottom bar to the Watch destination, then plays the WebView's part: it checks the
 * loaded URL, feeds progress to the chrome client, fetches the page and pulls out the video URLs.
 * bridge calls the fragment's JavaScript interface from a background thread and returns the newest
 * dialog. The tests then drive that sheet to download through a started service, to wait for
 * Wi-Fi, to open VideoPlayer, or to refuse a video whose size can't be read.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import adstate.AdState;

import com.sun.net.httpserver.HttpsServer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.AndroidHost;
import replacement.ReplacementHttps;

/**
 * The Watch tab. The watch page is served on this machine under the host the code names (hosts
 * file + test certificate); the test does the WebView's part: it fetches the page the WebView was
 * told to load, reports progress, and calls the FBDownloader bridge with each video, as the
 * page's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFragmentTest {
    /**
     * Order matters: videos.get(0) is the long file and videos.get(1) is the short one.
     */
    static final String PAGE = "<html><body>"
            + "<video src=\"https://www.facebook.com/media/long.mp4\"></video>"
            + "<video src=\"https://www.facebook.com/media/short.mp4\"></video></body></html>";

    MainActivity activity;
    WatchFragment fragment;
    List<String> videos;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        // One server per JVM: every test class runs in its own sandbox, so the marker is a System property.
        if (System.getProperty("replacement.watchpage.running") == null) {
            startWatchPageServer();
            System.setProperty("replacement.watchpage.running", "true");
        }
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.talvozo.allvideodownloader.androidx-startup");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Selecting the tab and then idling lets the navigation transaction finish, so the primary
        // navigation fragment read below is WatchFragment.
        activity.bottomNavigationView.setSelectedItemId(R.id.watchFragment);
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment);
        fragment = (WatchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        videos = openWatchPage();
    }

    static void startWatchPageServer() throws Exception {
        // Started once and never stopped, so later test classes in the same JVM reuse it.
        HttpsServer server = ReplacementHttps.create("www.facebook.com");
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Sizes set what the sheet shows: 3,000,000 / 1,048,576 ≈ 2.86, shown as "2 MB";
            // 200,000 / 1,024 ≈ 195.3, shown as "195 KB". Any other path gets the page.
            byte[] body = path.endsWith("long.mp4") ? new byte[3_000_000]
                    : path.endsWith("short.mp4") ? new byte[200_000] : PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "text/html");
            // The length is sent up front, and it is the size the download intent later carries.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> openWatchPage() throws Exception {
        WebView web = (WebView) fragment.watchBinding.contentView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The fragment must have told the WebView to load this URL while it was created.
        assertEquals("https://www.facebook.com/watch/", url);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ProgressBar bar = (ProgressBar) fragment.watchBinding.progressBar;
        // At 40 the bar is visible with that value; 100 hides it. The fetch sits between the two,
        // as in a real load.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        String html;
        // A plain URL connection goes through the same host mapping and certificate, so it reaches
        // the local server.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        List<String> found = new ArrayList<>();
        // Captures each video tag's src in document order; this works only when src is the tag's
        // first attribute, as in PAGE.
        Matcher m = Pattern.compile("<video src=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /** The page's script hands a video to the bridge, on the bridge's own thread. */
    Dialog bridge(String video) throws Exception {
        // The interface registered under this name is the fragment itself.
        WatchFragment bridge = (WatchFragment) shadowOf((WebView) fragment.watchBinding.contentView).getJavascriptInterface("FBDownloader");
        // join waits for processVideo to return; the idle after it runs whatever it posted to the
        // main thread, such as showing the sheet.
        Thread page = new Thread(() -> bridge.processVideo(video, "https://www.facebook.com/watch/"));
        page.start();
        page.join();
        idle();
        // If no new dialog was shown, this returns the earlier one; the last test relies on that.
        return ShadowDialog.getLatestDialog();
    }

    Intent startedService() {
        // Returns the next started service and consumes it, or null if none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void videoFromPageIsDownloaded() throws Exception {
        Dialog sheet = bridge(videos.get(0));
        assertEquals("2 MB", ((TextView) sheet.findViewById(R.id.tvSDFileSize)).getText().toString());
        // an interstitial is due but none loaded: the count goes on, so a later click loads one
        AdState.adCounter = 3;
        sheet.findViewById(R.id.btn_fast_download).performClick();
        idle();
        assertEquals(4, AdState.adCounter);
        Intent service = startedService();
        assertEquals("https://www.facebook.com/media/long.mp4", service.getStringExtra("link"));
        // The size extra is the byte count as a string, taken from the 3,000,000-byte response.
        assertEquals("3000000", service.getStringExtra("size"));
        assertEquals("mp4", service.getStringExtra("type"));
        assertEquals(activity.getString(R.string.downloading_start), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // A started download moves navigation to the downloads destination.
        assertEquals(R.id.downloads, Navigation.findNavController(activity, R.id.activity_main_nav_host_fragment).getCurrentDestination().getId());
        // the bottom bar reaches the Watch tab again
        activity.bottomNavigationView.setSelectedItemId(R.id.watchFragment);
        idle();
        assertEquals(R.id.watchFragment, Navigation.findNavController(activity, R.id.activity_main_nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void videoFromPageIsWatched() throws Exception {
        Dialog sheet = bridge(videos.get(1));
        assertEquals("195 KB", ((TextView) sheet.findViewById(R.id.tvSDFileSize)).getText().toString());
        // Only the SD size is filled for this video, so choosing HD shows a toast.
        sheet.findViewById(R.id.hd_select).performClick();
        assertEquals(activity.getString(R.string.quality_not_available), ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.btn_watch_video).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("https://www.facebook.com/media/short.mp4", player.getStringExtra("url"));
    }

    @Test
    public void wifiOnlyDownloadWaitsForWifi() throws Exception {
        // Wi-Fi-only mode is on and Wi-Fi is disconnected, so the click must start no service and
        // show a toast.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("wifi", true).commit();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        bridge(videos.get(0)).findViewById(R.id.btn_fast_download).performClick();
        idle();
        assertNull(startedService());
        assertEquals(activity.getString(R.string.wifi_not_connected), ShadowToast.getTextOfLatestToast());

        // After Wi-Fi reconnects, a new bridge call opens a fresh sheet and the same click starts
        // the download.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        bridge(videos.get(0)).findViewById(R.id.btn_fast_download).performClick();
        idle();
        assertEquals("https://www.facebook.com/media/long.mp4", startedService().getStringExtra("link"));
        assertEquals(activity.getString(R.string.downloading_start), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoWhoseSizeCannotBeReadIsRefused() throws Exception {
        // Saved so assertSame can show that the bridge call opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // the page's player hands over a blob: url, which cannot be opened
        assertSame(before, bridge("blob:https://www.facebook.com/7d1c"));
        assertEquals(activity.getString(R.string.can_t_download_this_video_try_again), ShadowToast.getTextOfLatestToast());
    }
}
