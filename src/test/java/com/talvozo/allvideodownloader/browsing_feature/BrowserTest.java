/*
 * Exercises the main screen's in-app browser. search() types into the search bar to open a
 * BrowserWindow tab. loadPage() plays the WebView's part: it fetches the tab's URL from a local
 * HttpServer and passes each src/href resource to the window's BrowserWebViewClient. Video
 * detection runs on VideoDetectorTask threads, so detected() waits for those threads to end before
 * idling the main looper to deliver what they posted. The tests then check the found-videos panel,
 * renaming, the download service intent, ad blocking under the settings preference, and the alerts
 * for blocked sites.
 */
package com.talvozo.allvideodownloader.browsing_feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.AndroidHost;

/**
 * The in-app browser, from the main search bar. A WebView loads nothing under Robolectric, so the
 * test does the WebView's part: it fetches the page from a server on this machine and hands its
 * resources to the window's WebViewClient, as a WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Holds one ad-host script, one stylesheet, three videos (two mp4, one webm) and an anchor to
     * a blocked site; loadPage skips the anchor because it is navigation, not a loaded resource.
     */
    static final String PAGE = "<html><head><title></title>"
            + "<link rel=\"stylesheet\" href=\"/style.css\">"
            + "<script src=\"https://pagead2.googlesyndication.com/pagead/show_ads.js\"></script></head>"
            + "<body><video src=\"/clip-one.mp4\"></video><video src=\"/clip-two.webm\"></video><video src=\"/clip-three.mp4\"></video>"
            + "<a href=\"https://www.youtube.com/watch?v=1\">elsewhere</a></body></html>";

    HttpServer server;
    String base;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AndroidHost.prepare();
        // Port 0 lets the OS pick a free port; base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a response chosen by its suffix: .mp4 gives 300000 zero bytes, .webm
        // gives 120000, .css gives a tiny stylesheet, and any other path gives the PAGE markup.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type;
            if (path.endsWith(".mp4")) {
                body = new byte[300_000];
                type = "video/mp4";
            } else if (path.endsWith(".webm")) {
                body = new byte[120_000];
                type = "video/webm";
            } else if (path.endsWith(".css")) {
                body = "body{}".getBytes(StandardCharsets.UTF_8);
                type = "text/css";
            } else {
                body = PAGE.getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            // HEAD replies set Content-Length by hand and send -1 (no body), so a size probe sees
            // 300000 for an mp4 without a body; the download test expects that size.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.talvozo.allvideodownloader.androidx-startup");
        // setup() runs the activity up to resumed; idle() then drains what the lifecycle posted,
        // so each test starts on a settled screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // stop(0) frees the port at once, without waiting for open exchanges.
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the main search bar and presses Go, as the keyboard does. */
    BrowserWindow search(String text) {
        EditText bar = activity.findViewById(R.id.et_search_bar);
        bar.setText(text);
        // Sends IME_ACTION_GO to the bar's editor-action handling, the same path the keyboard's Go
        // key takes.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        ArrayList<BrowserWindow> windows = activity.tabController.browserWindows;
        // The newest tab is the last entry; this throws an index error if the input opened no tab
        // at all.
        return windows.get(windows.size() - 1);
    }

    static WebResourceRequest request(String url) {
        // Only the URL varies; every request is a subresource GET with a user gesture and no
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /** The WebView's part of loading the window's page: page start, each resource, page finish. */
    List<String> loadPage(BrowserWindow window) throws Exception {
        // The URL the window asked its WebView to load; the page is then fetched over real HTTP,
        // so its markup drives the resource list.
        String url = shadowOf(window.webView).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(window.webView).getWebViewClient();
        client.onPageStarted(window.webView, url, null);
        idle();
        List<String> blocked = new ArrayList<>();
        // Scans src and href attributes in document order; for example, /style.css becomes base +
        // "/style.css", while the absolute ad-script URL is kept as it is.
        Matcher m = Pattern.compile("(?:src|href)=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            String resource = m.group(1).startsWith("/") ? base + m.group(1) : m.group(1);
            // An attribute that appears as <a href=" is a link, not a resource, so the
            // blocked-site anchor never reaches the client here.
            if (html.contains("<a href=\"" + m.group(1))) {
                continue;
            }
            WebResourceResponse response = client.shouldInterceptRequest(window.webView, request(resource));
            // A non-null response means the client blocked the resource; its body must be null,
            // and the URL is recorded. Otherwise the resource is reported as loaded, which is what
            // starts video detection.
            if (response != null) {
                assertNull(response.getData());
                blocked.add(resource);
            } else {
                client.onLoadResource(window.webView, resource);
            }
        }
        // Detection threads must finish before onPageFinished, so that all of the page's videos
        // are listed when the page ends.
        detected();
        client.onPageFinished(window.webView, url);
        // Advances 2600 ms of looper time so that delayed work posted at page finish also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return blocked;
    }

    /** Waits until the video detectors the resources started have ended, then runs what they posted. */
    static void detected() throws InterruptedException {
        // Polls every 20 ms for up to 10 s of wall time; if detector threads are still alive by
        // then, it idles anyway and leaves the assertions to report the gap.
        long end = System.currentTimeMillis() + 10_000;
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof browser.VideoDetectorTask) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        idle();
    }

    static View row(RecyclerView list, String name) {
        // RecyclerView creates its row views only after measure and layout; 1080 wide and up to
        // 1920 tall is enough for every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.videoFoundName)).getText().toString().equals(name)) {
                return row;
            }
        }
        // The failure message names the wanted row, the row count and the first row's name, to
        // show what was actually listed.
        throw new AssertionError("no row " + name + " among " + list.getChildCount() + " " + (list.getChildCount() > 0 ? ((TextView) list.getChildAt(0).findViewById(R.id.videoFoundName)).getText() : ""));
    }

    @Test
    public void searchBarOpensTabsThatBackAndCloseRemove() {
        BrowserWindow words = search("cat video");
        // Plain words become a search URL, with the space encoded as %20.
        assertEquals("https://google.com/search?q=cat%20video", shadowOf(words.webView).getLastLoadedUrl());

        BrowserWindow page = search("127.0.0.1:" + server.getAddress().getPort() + "/page.html");
        assertEquals(base + "/page.html", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(2, activity.tabController.browserWindows.size());
        // Opening a second tab hides the first tab's view (GONE) instead of removing that tab.
        assertEquals(View.GONE, words.getView().getVisibility());

        // back closes the browser
        activity.onBackPressed();
        idle();
        // A single back press closes every tab and removes the browsermanager fragment.
        assertTrue(activity.tabController.browserWindows.isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("browsermanager"));

        // the window's downloads button closes its tab and shows Downloads
        BrowserWindow again = search(base + "/page.html");
        again.getView().findViewById(R.id.btngotodownloads).performClick();
        idle();
        assertTrue(activity.tabController.browserWindows.isEmpty());
        // The Downloads fragment is found by its tag once the tab is gone.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Downloads"));
    }

    @Test
    public void videosOnPageAreListedRenamedAndDownloaded() throws Exception {
        BrowserWindow window = search(base + "/page.html");
        // The found-videos HUD stays disabled until a page yields a video.
        assertFalse(window.videosFoundHud.isEnabled());
        loadPage(window);
        // The three video sources give three entries; the stylesheet and ad script add none.
        assertEquals(3, window.listManager.videos.size());
        assertTrue(window.videosFoundHud.isEnabled());

        // how-to hint
        window.videosFoundHint.performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        hint.findViewById(R.id.btnunderstood).performClick();
        // The hint dialog's understood button must dismiss it.
        assertFalse(hint.isShowing());

        // the panel opens and closes
        window.videosFoundHud.performClick();
        // The HUD toggles the panel open, and the close button hides it again; it is then reopened
        // so the rows exist for the checks below.
        assertEquals(View.VISIBLE, window.foundVideosWindow.getVisibility());
        window.foundVideosCloseButton.performClick();
        assertEquals(View.GONE, window.foundVideosWindow.getVisibility());
        window.videosFoundHud.performClick();

        RecyclerView list = window.getView().findViewById(R.id.videoList);
        // Rows are named by file name without extension, e.g. /clip-three.mp4 becomes clip-three.
        assertNotNull(row(list, "clip-three"));
        View two = row(list, "clip-two");
        two.findViewById(R.id.videoFoundRename).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("holiday");
        // Confirming the rename with "holiday" changes the entry's name, so after idling, the row
        // is found under its new name.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(row(list, "holiday"));

        // Tapping a row must start the download service with the full link, the name, the
        // extension as type, and the size "300000" (the server's mp4 length), then show the toast,
        // move to Downloads and close all tabs.
        row(list, "clip-one").performClick();
        idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(base + "/clip-one.mp4", service.getStringExtra("link"));
        assertEquals("clip-one", service.getStringExtra("name"));
        assertEquals("mp4", service.getStringExtra("type"));
        assertEquals("300000", service.getStringExtra("size"));
        assertEquals(activity.getString(R.string.downloading_start), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.downloads, Navigation.findNavController(activity, R.id.activity_main_nav_host_fragment).getCurrentDestination().getId());
        assertTrue(activity.tabController.browserWindows.isEmpty());
    }

    @Test
    public void likeeVideoTakesOnePlaceAndFbLinkLeavesPanelShut() throws Exception {
        BrowserWindow window = search(base + "/page.html");
        loadPage(window);
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(window.webView).getWebViewClient();
        // A resource reported after the page ends is still detected; afterwards there must be
        // exactly three distinct names, the third being video.like (the file name without .mp4).
        client.onLoadResource(window.webView, base + "/video.like.mp4");
        detected();
        assertEquals(3, window.listManager.videos.stream().map(v -> v.name).distinct().count());
        assertEquals("video.like", window.listManager.videos.get(2).name);

        // a fb:// link flags the social site, which gets no panel
        assertTrue(client.shouldOverrideUrlLoading(window.webView, request("fb://page/1")));
        window.videosFoundHud.performClick();
        assertEquals(View.GONE, window.foundVideosWindow.getVisibility());
    }

    @Test
    public void adHostsGetEmptyResponseOnlyWithAdBlockOn() throws Exception {
        BrowserWindow window = search(base + "/page.html");
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(window.webView).getWebViewClient();
        String ad = "https://pagead2.googlesyndication.com/pagead/show_ads.js";
        // With adBlockON unset, even a known ad host passes through (null means no interception).
        assertNull(client.shouldInterceptRequest(window.webView, request(ad)));

        // commit() writes synchronously, so the client sees true on its very next request.
        activity.getSharedPreferences("settings", 0).edit().putBoolean(activity.getString(R.string.adBlockON), true).commit();
        // Of the page's resources, only the ad script is blocked.
        assertEquals(List.of(ad), loadPage(window));
        // a url that only contains "ad" on a host that serves no ads loads
        assertNull(client.shouldInterceptRequest(window.webView, request(base + "/download/clip.mp4")));
    }

    @Test
    public void blockedSitesShowRestrictionAlert() {
        BrowserWindow window = search(base + "/page.html");
        BrowserWebViewClient client = (BrowserWebViewClient) shadowOf(window.webView).getWebViewClient();
        // Returning true stops the WebView from navigating; the blocked site raises an alert with
        // the url_is_not_valid message.
        assertTrue(client.shouldOverrideUrlLoading(window.webView, request("https://www.youtube.com/watch?v=1")));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.url_is_not_valid), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        // A URL on the local server is not overridden, so the WebView would go on to load it.
        assertFalse(client.shouldOverrideUrlLoading(window.webView, request(base + "/other.html")));

        // typed into the search bar, a blocked site opens no tab
        EditText bar = activity.findViewById(R.id.et_search_bar);
        bar.setText("youtube.com/watch");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // Still only the earlier tab: the blocked site opened no new one, and the bar shows
        // please_provide_a_valid_url instead.
        assertEquals(1, activity.tabController.browserWindows.size());
        AlertDialog restricted = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.please_provide_a_valid_url), shadowOf(restricted).getMessage().toString());
        restricted.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Dismissing the restriction alert also clears the search bar.
        assertEquals("", bar.getText().toString());
    }
}
