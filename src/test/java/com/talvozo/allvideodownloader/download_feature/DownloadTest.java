/*
 * Drives the app end to end under Robolectric. A loopback HTTP server serves site-shaped HTML
 * pages and media bytes. A link is typed into a site dialog or Home's box, and the test waits on
 * the main looper for the quality sheet or a toast. Once a quality is picked, the recorded service
 * intent is run by hand as a DownloadManager service, and the written file is compared byte for
 * byte with what the server sent. The server and its FILES map are static and built once, so every
 * test shares them. openHome must run before any helper, since it fills home.
 */
package com.talvozo.allvideodownloader.download_feature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import storage.DownloadBuilder;
import storage.DownloadsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.AndroidHost;
import replacement.videoinfo.VideoInfoServer;

/**
 * A link pasted in a site's dialog goes to the video-info API (the replacement, which
 * reads the page served here), the quality sheet shows its answer, Download runs the download
 * service, which writes the file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    // the "site" pages and their media, served on this machine
    private static final Map<String, byte[]> FILES = new HashMap<>();
    /**
     * Base URL of the loopback server. It is null until serveSites has started the server, and
     * that null check is also what keeps the server from starting twice.
     */
    private static String site;

    /**
     * Set fresh by openHome for each test. home is the HomeFragment found inside the activity, and
     * every helper reaches the UI through it.
     */
    private Application app;
    private HomeFragment home;

    /**
     * Gives each file distinct content: byte i is (i * 31 + seed) cut to eight bits, so byte 1 is
     * 32 with seed 1 and 33 with seed 2. Different seeds keep files of similar length apart, so
     * the byte comparisons catch a wrong file being downloaded.
     */
    private static byte[] bytes(int length, int seed) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) b[i] = (byte) (i * 31 + seed);
        return b;
    }

    /**
     * Stores an HTML page under path with a title, a thumbnail meta pointing at /v/thumb.png and a
     * duration of 95 seconds, which the sheet shows as 1:35. Media ending in .mp3 become anchor
     * links after the video element; every other one becomes a source inside it. With no media the
     * page has an empty video element and no links, which is the case the failure test uses.
     */
    private static void page(String path, String title, String... media) {
        StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title><meta property=\"og:image\" "
                + "content=\"/v/thumb.png\"><meta property=\"video:duration\" content=\"95\"></head><body><video>");
        for (String m : media) html.append(m.endsWith(".mp3") ? "" : "<source src=\"" + m + "\">");
        html.append("</video>");
        for (String m : media) if (m.endsWith(".mp3")) html.append("<a href=\"" + m + "\">audio</a>");
        FILES.put(path, html.append("</body></html>").toString().getBytes());
    }

    /**
     * synchronized and returning early once site is set, so the first test starts the server and
     * later ones reuse it; FILES stays filled for the whole run.
     */
    private static synchronized void serveSites() throws Exception {
        if (site != null) return;
        // Lengths chosen so the sheet sizes can be checked: 420,000 / 1,048,576 is about 0.40 MB,
        // 150,000 gives 0.14, 60,000 gives 0.06 and 90,000 gives 0.09.
        FILES.put("/v/clip-sd.mp4", bytes(150_000, 1));
        FILES.put("/v/clip-hd.mp4", bytes(420_000, 2));
        FILES.put("/v/clip.mp3", bytes(60_000, 3));
        FILES.put("/v/reel.mp4", bytes(90_000, 4));
        // Read from the project's resource folder by a relative path, so the tests need the module
        // directory as their working directory.
        FILES.put("/v/thumb.png", Files.readAllBytes(new File("src/main/res/drawable/ic_thumbnail_dialog.png").toPath()));
        page("/tiktok.com/@a/video/1", "Harbour clip", "/v/clip-sd.mp4", "/v/clip-hd.mp4", "/v/clip.mp3");
        page("/instagram.com/reel/2", "Reel two", "/v/reel.mp4");
        page("/threads.net/t/3", "Thread video", "/v/reel.mp4", "/v/clip-hd.mp4");
        page("/pin.it/4", "Pinned", "/v/clip-sd.mp4", "/v/reel.mp4");
        page("/facebook.com/watch/5", "Fb video", "/v/clip-sd.mp4", "/v/clip-hd.mp4");
        page("/tiktok.com/@a/video/0", "No video");
        page("/pin.it/0", "No pin");
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back into site once the server runs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Paths not in FILES give a null body and then a 404 with no body, which is how the
            // never-served pages in the failure test are answered.
            byte[] body = FILES.get(exchange.getRequestURI().getPath());
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Takes the first number of a Range header as the start offset, so "bytes=800-" gives
            // 800. Without a header, or for a missing file, the reply starts at 0.
            int from = range == null || body == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            boolean head = exchange.getRequestMethod().equals("HEAD");
            // Length of what is sent from the offset on. It is -1 for a missing file, which
            // sendResponseHeaders takes as no body.
            long length = body == null ? -1 : body.length - from;
            // A HEAD reply goes out with length -1 and so no body; the header is set by hand so
            // the size is still reported to a HEAD request.
            if (head) exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            // 206 marks a partial reply from a nonzero offset, 200 the whole file.
            exchange.sendResponseHeaders(body == null ? 404 : from > 0 ? 206 : 200, head ? -1 : length);
            if (body != null && !head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body, from, body.length - from);
                }
            }
            exchange.close();
        });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Before
    public void openHome() throws Exception {
        // Order matters. The shared server and the video-info API are up before the activity is
        // built, and the androidx startup provider is set up before it so its initialisers have
        // run when MainActivity is created.
        serveSites();
        AndroidHost.prepare();
        VideoInfoServer.start();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.talvozo.allvideodownloader.androidx-startup");
        app = RuntimeEnvironment.getApplication();
        // Both flags are written with commit, which finishes before returning, so they are already
        // set when MainActivity starts.
        app.getSharedPreferences("disclaimer", Context.MODE_PRIVATE).edit()
                .putBoolean("chk", true).putBoolean("chkInterest", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeFragment sits one level down, as a child of one of the activity's own fragments, so
        // each of those is searched; if none holds it, the assert fails right away.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) home = (HomeFragment) f;
            }
        }
        assertNotNull(home);
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 20 ms so callbacks posted from
     * network threads run. A timeout does not fail by itself; the caller's asserts do. The final
     * idle runs whatever the last callback posted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // positions of the site tiles on Home
    private static final int FACEBOOK = 0, INSTAGRAM = 1, TIKTOK = 3, THREADS = 5, PINTEREST = 8;

    /** Opens the site's dialog from its tile on Home, pastes the link and taps Download. */
    private void submit(int tile, String link) {
        // Scrolled to first because a RecyclerView only has holders for laid-out positions;
        // findViewHolderForAdapterPosition gives null for the others.
        RecyclerView sites = home.getView().findViewById(R.id.rv_sites);
        sites.scrollToPosition(tile);
        shadowOf(Looper.getMainLooper()).idle();
        sites.findViewHolderForAdapterPosition(tile).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is read from home only after the tile click has been idled through, since the
        // click is what creates it. No wait follows the Download tap; callers wait for its result.
        Dialog dialog = home.downloadDialog;
        ((EditText) dialog.findViewById(R.id.etsearchurl_dialog)).setText(link);
        dialog.findViewById(R.id.btn_download_video).performClick();
    }

    private BottomSheetDialog sheetFor(int tile, String link) throws InterruptedException {
        // Cleared first, or a toast left over from an earlier step would end awaitSheet at once.
        ShadowToast.reset();
        submit(tile, link);
        return awaitSheet();
    }

    /** Waits for the quality sheet; a toast instead fails the test with its text. */
    private static BottomSheetDialog awaitSheet() throws InterruptedException {
        // Ends on either a bottom sheet or a toast. The assert then carries the toast's text as
        // its message, so a failed lookup shows why it failed.
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog || ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** Runs the service the app started, as Android would, until the file is complete. */
    private File runDownloadService(String fileName) throws InterruptedException {
        // getNextStartedService takes the intent off the recorded list. Robolectric does not run
        // services by itself, so the service is built from that intent, created and given one
        // start with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManager.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadManager.class, started).create().startCommand(0, 1);
        // The download counts as done when the file's name reaches DownloadsStore's completed
        // entries. The assert after it fails the test if that took longer than await's 20 seconds.
        await(() -> DownloadsStore.getInstance(app).entries.contains(fileName));
        assertTrue(DownloadsStore.getInstance(app).entries.contains(fileName));
        return new File(new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), fileName);
    }

    @Test
    public void tiktokLinkFillsTheSheetAndMp3IsDownloaded() throws Exception {
        // This page has an SD source, an HD source and an mp3 link, so all three sizes are filled.
        BottomSheetDialog sheet = sheetFor(TIKTOK, site + "/tiktok.com/@a/video/1");
        assertEquals("Harbour clip", text(sheet, R.id.tv_name));
        assertEquals("1:35", text(sheet, R.id.tv_duration));
        assertEquals("0.14 MB", text(sheet, R.id.tvSDFileSize));
        assertEquals("0.40 MB", text(sheet, R.id.tvHDFileSize));
        assertEquals("0.06 MB", text(sheet, R.id.tvAudioFileSize));

        sheet.findViewById(R.id.audio_select).performClick();
        sheet.findViewById(R.id.btn_fast_download).performClick();
        File file = runDownloadService("Harbour clip.mp3");
        assertArrayEquals(FILES.get("/v/clip.mp3"), Files.readAllBytes(file.toPath()));
        // Finishing the download also empties DownloadBuilder's queue.
        assertTrue(DownloadBuilder.getInstance(app).downloadList.isEmpty());
    }

    @Test
    public void instagramLinkFillsTheSheetAndSdIsDownloaded() throws Exception {
        BottomSheetDialog sheet = sheetFor(INSTAGRAM, site + "/instagram.com/reel/2");
        assertEquals("Reel two", text(sheet, R.id.tv_name));
        // The page has a single video source, so SD and HD both show its 90,000 bytes and audio
        // shows the na text.
        assertEquals("0.09 MB", text(sheet, R.id.tvSDFileSize));
        assertEquals("0.09 MB", text(sheet, R.id.tvHDFileSize));
        assertEquals(app.getString(R.string.na), text(sheet, R.id.tvAudioFileSize));
        // a quality the page does not have cannot be chosen
        sheet.findViewById(R.id.audio_select).performClick();
        assertEquals(app.getString(R.string.quality_not_available), ShadowToast.getTextOfLatestToast());

        // After the refused audio pick, SD is chosen on the same sheet and downloaded.
        sheet.findViewById(R.id.sd_select).performClick();
        sheet.findViewById(R.id.btn_fast_download).performClick();
        File file = runDownloadService("Reel two.mp4");
        assertArrayEquals(FILES.get("/v/reel.mp4"), Files.readAllBytes(file.toPath()));
    }

    /** Home's own link box and its Download button: the site is told by the link. */
    private BottomSheetDialog sheetFromHomeBox(String link) throws InterruptedException {
        // No tile is involved here, so the link itself decides which site it is.
        ShadowToast.reset();
        ((EditText) home.getView().findViewById(R.id.etsearchurl)).setText(link);
        home.getView().findViewById(R.id.btn_download_video).performClick();
        return awaitSheet();
    }

    @Test
    public void threadsAndPinterestLinksGoThroughTheSocialApi() throws Exception {
        BottomSheetDialog threads = sheetFromHomeBox(site + "/threads.net/t/3");
        assertEquals("Thread video", text(threads, R.id.tv_name));
        assertEquals("0.40 MB", text(threads, R.id.tvHDFileSize));
        // Dismissed so that ShadowDialog's latest dialog is the next sheet rather than this one.
        threads.dismiss();
        BottomSheetDialog pin = sheetFor(PINTEREST, site + "/pin.it/4");
        assertEquals("Pinned", text(pin, R.id.tv_name));
        // The asserts expect the larger source as HD in both pages, though it is listed second in
        // one page and first in the other.
        assertEquals("0.14 MB", text(pin, R.id.tvHDFileSize));
    }

    @Test
    public void facebookLinkIsLoadedThenLookedUp() throws Exception {
        String link = site + "/facebook.com/watch/5";
        ShadowToast.reset();
        submit(FACEBOOK, link);
        // Moves the looper clock a second on, so work the click posted with a delay also runs
        // before the WebView is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the WebView engine's part: the page has loaded
        WebView page = home.webView;
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView fetches nothing, so the test calls the client's onPageFinished
        // itself to start the lookup.
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog || ShadowToast.getLatestToast() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Fb video", text(sheet, R.id.tv_name));
        assertEquals("0.40 MB", text(sheet, R.id.tvHDFileSize));
        sheet.findViewById(R.id.hd_select).performClick();
        sheet.findViewById(R.id.btn_fast_download).performClick();
        // The service is not run here. The intent's extras are checked instead; size carries the
        // HD file's byte count as text.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(site + "/v/clip-hd.mp4", started.getStringExtra("link"));
        assertEquals("Fb video", started.getStringExtra("name"));
        assertEquals("420000", started.getStringExtra("size"));

        // Home's own box takes the same way to the page
        ((EditText) home.getView().findViewById(R.id.etsearchurl)).setText(link);
        home.getView().findViewById(R.id.btn_download_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A new WebView is made for each lookup; the one from the first lookup is not reused.
        assertNotSame(page, home.webView);
        assertEquals(link, shadowOf(home.webView).getLastLoadedUrl());
    }

    @Test
    public void watchPlaysTheStreamInVideoPlayer() throws Exception {
        BottomSheetDialog sheet = sheetFor(TIKTOK, site + "/tiktok.com/@a/video/1");
        sheet.findViewById(R.id.btn_watch_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // Either the SD or the HD stream may be the one played, so only their common prefix is
        // checked.
        assertTrue(play.getStringExtra("url").startsWith(site + "/v/clip-"));
        // the player's own download sheet offers what the Home sheet offered
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        player.findViewById(R.id.btnDownloadDaily).performClick();
        Dialog playerSheet = ShadowDialog.getLatestDialog();
        assertEquals("Harbour clip", text(playerSheet, R.id.tv_name));
        assertEquals("0.14 MB", text(playerSheet, R.id.tvSDFileSize));
        assertEquals("0.40 MB", text(playerSheet, R.id.tvHDFileSize));
        playerSheet.findViewById(R.id.sd_select).performClick();
        playerSheet.findViewById(R.id.btn_fast_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This toast carries its own view, so its text is read from that view's TextView.
        assertEquals(app.getString(R.string.downloading_start), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        File file = runDownloadService("Harbour clip.mp4");
        assertArrayEquals(FILES.get("/v/clip-sd.mp4"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void emptyOrForeignLinkAsksForAValidUrl() {
        // Blank input and another site's link are refused synchronously on the click, so no await
        // is needed; two spaces count as empty.
        submit(TIKTOK, "  ");
        assertEquals(app.getString(R.string.please_enter_url), ShadowToast.getTextOfLatestToast());
        submit(TIKTOK, site + "/instagram.com/reel/2");
        assertEquals(app.getString(R.string.please_enter_valid_url), ShadowToast.getTextOfLatestToast());
        EditText homeBox = home.getView().findViewById(R.id.etsearchurl);
        homeBox.setText("");
        home.getView().findViewById(R.id.btn_download_video).performClick();
        assertEquals(app.getString(R.string.please_enter_url), ShadowToast.getTextOfLatestToast());
        // A path of a site with no tile gives the invalid-URL message from Home's box too.
        homeBox.setText(site + "/vimeo.com/6");
        home.getView().findViewById(R.id.btn_download_video).performClick();
        assertEquals(app.getString(R.string.please_enter_valid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCallOrPageWithoutMediaGetsFailedApi() throws Exception {
        // With the API stopped, the call fails. It is restarted in finally so the second half and
        // later tests find it running.
        VideoInfoServer.stop();
        try {
            ShadowToast.reset();
            submit(INSTAGRAM, site + "/instagram.com/reel/2");
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.failed_api), ShadowToast.getTextOfLatestToast());
            assertFalse(home.loadingDialog.isShowing());
        } finally {
            VideoInfoServer.start();
        }
        // a page without media, or one that is not there (the reply has no links), gets the same
        // message, and the loading dialog goes
        Map<String, Integer> links = Map.of("/tiktok.com/@a/video/0", TIKTOK, "/pin.it/0", PINTEREST,
                "/tiktok.com/@a/video/9", TIKTOK, "/pin.it/9", PINTEREST, "/threads.net/t/9", THREADS);
        // Paths ending in 0 are served pages without media; those ending in 9 are not in FILES and
        // so get a 404.
        for (Map.Entry<String, Integer> link : links.entrySet()) {
            ShadowToast.reset();
            submit(link.getValue(), site + link.getKey());
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.failed_api), ShadowToast.getTextOfLatestToast());
            assertFalse(link.getKey(), home.loadingDialog.isShowing());
        }
    }
}
