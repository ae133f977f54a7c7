/*
 * Tests the downloads screen under Robolectric on real files in the app's Movies/Quality folder.
 * Each test first writes files and DownloadsStore or DownloadBuilder entries, then opens
 * MainActivity and moves to the Downloads page it wants, since the fragments read that state when
 * they are shown. Rows are reached by forcing a layout of the RecyclerView, and menus and dialogs
 * through Robolectric's shadows. Whether DownloadManager is running is set through the
 * ActivityManager shadow. The last test runs the service against a loopback server and follows the
 * queue into the completed list.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import models.DownloadInfo;
import storage.DownloadBuilder;
import storage.DownloadsStore;

import replacement.AndroidHost;

/**
 * The downloads screen, opened from the bottom bar of MainActivity, on files made in the app's
 * Movies/Quality folder on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Filled by setUp and open. dir is the folder whose files the lists are checked against: rows
     * take sizes from it and entries without a file there drop out.
     */
    Application app;
    File dir;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Downloads downloads;

    @Before
    public void setUp() throws Exception {
        // Home, the start screen, asks Retrofit for its rows: its callbacks go to the main thread.
        AndroidHost.prepare();
        // FileProvider keeps the folders it resolved in a static cache; each test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private to FileProvider, so it is opened by reflection and read as a static
        // field with a null receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
        // mkdirs lets file() write before the app has created the folder itself.
        dir.mkdirs();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a file of the given length filled with zeros, replacing any earlier content. Calling
     * it again therefore sets a new length, as the progress test does to go from 500 to 750 bytes.
     */
    File file(String name, int bytes) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Adds names to the completed list and saves it, so the screen opened afterwards sees them. A
     * name with no file on disk is allowed; that is how the drop-out tests start.
     */
    void completed(String... names) {
        Collections.addAll(DownloadsStore.getInstance(app).entries, names);
        DownloadsStore.getInstance(app).save(app);
    }

    /**
     * Queues a download and saves the queue before the screen opens. The link is replaced in tests
     * that let the service fetch it. size is kept as text and may be null, and the partial file
     * checked for progress is name plus .mp4.
     */
    DownloadInfo queued(String name, String size) {
        DownloadInfo info = new DownloadInfo();
        info.name = name;
        info.type = "mp4";
        info.size = size;
        info.link = "http://127.0.0.1:1/" + name + ".mp4";
        info.website = "facebook.com";
        DownloadBuilder.getInstance(app).downloadList.add(info);
        DownloadBuilder.getInstance(app).save(app);
        return info;
    }

    /**
     * Sets the list of running services the ActivityManager shadow reports, with or without
     * DownloadManager, so code that asks whether the service runs gets the chosen answer.
     */
    void serviceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DownloadManager.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    void open(int page) {
        // The androidx startup provider is set up before the activity is built, so its
        // initialisers have run when MainActivity is created.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.talvozo.allvideodownloader.androidx-startup");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The bottom bar's item drives navigation; the idle lets the navigation finish before the
        // fragment is looked up.
        activity.bottomNavigationView.setSelectedItemId(R.id.downloads);
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_nav_host_fragment);
        // Once it is the current destination, Downloads is the nav host's primary navigation
        // fragment.
        downloads = (Downloads) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Page 0 is the in-progress list and page 1 the completed one. The tab's view is tapped,
        // and the pager is checked to have followed.
        downloads.tabLayout.getTabAt(page).view.performClick();
        idle();
        assertEquals(page, downloads.viewPager.getCurrentItem());
    }

    RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measured and laid out by hand at a fixed 1080x1920, because nothing lays views out in
        // the test. Only then does the list create holders; findViewHolderForAdapterPosition
        // returns null for positions not laid out. Laying out again on each call also picks up
        // adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    CompletedDownloadsFragment.CompletedViewHolder completedRow(int position) {
        return (CompletedDownloadsFragment.CompletedViewHolder) row(downloads.completed.completedList, position);
    }

    /** Picks an item of the row's menu (download_menu), as a tap on it does. */
    void menu(int position, int itemId) {
        // The row's menu button opens a PopupMenu, and ShadowPopupMenu returns the one opened
        // last, which is this row's; performIdentifierAction runs the item's click listener.
        completedRow(position).itemView.findViewById(R.id.download_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    Intent nextActivity() {
        // Takes the next recorded activity intent off the list, so each call sees a new one.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchPagesAndHostThem() {
        open(1);
        // Opening on page 1 selects the completed tab and sets the title to its name.
        assertEquals(downloads.completedTab, downloads.tabLayout.getTabAt(downloads.tabLayout.getSelectedTabPosition()));
        assertEquals(app.getString(R.string.completed), downloads.titleText.getText().toString());
        downloads.viewPager.setCurrentItem(0);
        idle();
        assertTrue(downloads.downloadingTab.isSelected());
        assertEquals(downloads, downloads.inProgress.host);
        assertEquals(downloads, downloads.completed.listener);
        downloads.getView().findViewById(R.id.downloadsBack).performClick();
        idle();
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void completedRowsShowFilesMadeHere() throws Exception {
        file("holiday.mp4", 2048);
        file("song.mp3", 4096);
        completed("holiday.mp4", "song.mp3");
        open(1);
        CompletedDownloadsFragment.CompletedViewHolder video = completedRow(0);
        // Rows show the file name without its extension and the size as the platform formats the
        // file's length.
        assertEquals("holiday", video.nameView.getText().toString());
        assertEquals(Formatter.formatFileSize(activity, 2048), video.sizeView.getText().toString());
        assertEquals(View.GONE, downloads.completed.emptyView.getVisibility());
        assertEquals("song", completedRow(1).nameView.getText().toString());
        assertEquals(Formatter.formatFileSize(activity, 4096), completedRow(1).sizeView.getText().toString());
    }

    @Test
    public void filesGoneFromDiskDropOut() throws Exception {
        file("kept.mp4", 100);
        // gone.mp4 has no file, so it is dropped when the screen first opens; kept.mp4 is deleted
        // later and dropped on the next resume.
        completed("gone.mp4", "kept.mp4");
        open(1);
        assertEquals(Collections.singletonList("kept.mp4"), downloads.completed.fileNames);
        new File(dir, "kept.mp4").delete();
        // Pausing and resuming the activity makes the list check its files again; the emptied list
        // is also written back to DownloadsStore.
        controller.pause().resume();
        idle();
        assertTrue(DownloadsStore.getInstance(app).entries.isEmpty());
        assertEquals(View.VISIBLE, downloads.completed.emptyView.getVisibility());
    }

    @Test
    public void openPlaysVideoAndAudio() throws Exception {
        file("clip.mp4", 100);
        file("tune.mp3", 100);
        completed("clip.mp4", "tune.mp3");
        open(1);
        completedRow(0).playLayout.performClick();
        Intent video = nextActivity();
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        // Videos open in VideoPlayer with a FileProvider content URI of the file. Audio opens in
        // AudioPlayer with the name without its extension.
        assertEquals("content://com.talvozo.allvideodownloader.fileprovider/external_files/Movies/Quality/clip.mp4", video.getStringExtra("uri"));
        completedRow(1).playLayout.performClick();
        Intent audio = nextActivity();
        assertEquals(AudioPlayer.class.getName(), audio.getComponent().getClassName());
        assertEquals("tune", audio.getStringExtra("name"));
    }

    @Test
    public void renameKeepsExtensionAndRefusesBlankName() throws Exception {
        file("clip.mp4", 100);
        completed("clip.mp4");
        open(1);
        menu(0, R.id.download_rename);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etrenametext);
        // The box is filled with the name without its extension; the extension is kept on rename.
        assertEquals("clip", name.getText().toString());
        // A name of spaces only is refused with a toast, and the dialog stays open.
        name.setText("   ");
        dialog.findViewById(R.id.btnrename).performClick();
        assertEquals(app.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("beach");
        dialog.findViewById(R.id.btnrename).performClick();
        idle();
        String renamed = downloads.completed.fileNames.get(0);
        // The new name is the typed one plus an underscore, eight digits, an underscore and six
        // digits, then the old .mp4. The file is moved on disk, and the stored entry is replaced
        // at the same index.
        assertTrue(renamed, renamed.matches("beach_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(new File(dir, renamed).exists());
        assertFalse(new File(dir, "clip.mp4").exists());
        assertEquals(renamed, DownloadsStore.getInstance(app).entries.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteOneAfterConfirm() throws Exception {
        file("a.mp4", 100);
        file("b.mp4", 100);
        file("c.mp4", 100);
        completed("a.mp4", "b.mp4", "c.mp4");
        open(1);
        // Deleting needs a confirm dialog; only its delete button removes the file and the entry.
        menu(0, R.id.download_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btndelete).performClick();
        idle();
        assertFalse(new File(dir, "a.mp4").exists());
        // The remaining entries keep their order.
        assertEquals(java.util.Arrays.asList("b.mp4", "c.mp4"), DownloadsStore.getInstance(app).entries);
        assertFalse(confirm.isShowing());
        // b.mp4 is gone from disk before its delete is confirmed: no name leaves the list, so the
        // rows the list lays out still match it
        new File(dir, "b.mp4").delete();
        menu(0, R.id.download_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btndelete).performClick();
        assertEquals("b", completedRow(0).nameView.getText().toString());
        assertEquals("c", completedRow(1).nameView.getText().toString());
    }

    @Test
    public void shareOpensChooserWithFileUri() throws Exception {
        file("clip.mp4", 100);
        completed("clip.mp4");
        open(1);
        menu(0, R.id.download_share);
        // The share item starts a chooser wrapping an ACTION_SEND intent whose stream is the
        // file's content URI.
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.talvozo.allvideodownloader.fileprovider/external_files/Movies/Quality/clip.mp4"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAllEmptiesFolderAndList() throws Exception {
        file("a.mp4", 100);
        file("b.mp3", 100);
        completed("a.mp4", "b.mp3");
        open(1);
        // Clear-all asks with the delete_all_videos text, in a dialog with the same delete button
        // the single delete uses.
        downloads.completed.clearAllButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_all_videos), ((TextView) confirm.findViewById(R.id.deletetext)).getText().toString());
        confirm.findViewById(R.id.btndelete).performClick();
        idle();
        assertFalse(new File(dir, "a.mp4").exists());
        assertFalse(new File(dir, "b.mp3").exists());
        assertTrue(DownloadsStore.getInstance(app).entries.isEmpty());
        assertEquals(View.VISIBLE, downloads.completed.emptyView.getVisibility());
        // With nothing left, the empty view shows and the clear-all button hides.
        assertEquals(View.GONE, downloads.completed.clearAllButton.getVisibility());
    }

    @Test
    public void inProgressRowShowsBytesOnDisk() throws Exception {
        // Progress is the file's length over the queued size: 500 / 1000 gives 50, shown on the
        // bar as 50 and in the text as 50.00%.
        queued("movie", "1000");
        file("movie.mp4", 500);
        open(0);
        DownloadsInProgressFragment.ProgressViewHolder holder = (DownloadsInProgressFragment.ProgressViewHolder) row(downloads.inProgress.progressList, 0);
        assertEquals("movie", holder.nameText.getText().toString());
        assertEquals(50, holder.progressBar.getProgress());
        assertTrue(holder.progressText.getText().toString(), holder.progressText.getText().toString().endsWith(" 50.00%"));
        // the service writes more; the host's refresh rebinds the row
        file("movie.mp4", 750);
        // Run by hand rather than waiting for its schedule. Besides rebinding, it sets the title
        // to the number of queued items, here 1.
        downloads.refreshRunnable.run();
        holder = (DownloadsInProgressFragment.ProgressViewHolder) row(downloads.inProgress.progressList, 0);
        assertEquals(75, holder.progressBar.getProgress());
        assertEquals("Downloading 1", downloads.titleText.getText().toString());
    }

    @Test
    public void pauseAllThenResumeAll() {
        DownloadInfo head = queued("movie", "1000");
        // With the service reported running, the button offers pause_all; a tap pauses and
        // switches it to resume_all with a toast.
        serviceRunning(true);
        open(0);
        Button button = downloads.inProgress.startPauseButton;
        assertEquals(app.getString(R.string.pause_all), button.getText().toString());
        button.performClick();
        idle();
        assertEquals(app.getString(R.string.resume_all), button.getText().toString());
        assertEquals(app.getString(R.string.download_paused), ShadowToast.getTextOfLatestToast());
        // Reported stopped, so the next tap starts DownloadManager for the head of the queue and
        // the button goes back to pause_all.
        serviceRunning(false);
        button.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManager.class.getName(), started.getComponent().getClassName());
        assertEquals(head.link, started.getStringExtra("link"));
        assertEquals("movie", started.getStringExtra("name"));
        assertEquals(app.getString(R.string.pause_all), button.getText().toString());
    }

    @Test
    public void deleteQueuedDownload() throws Exception {
        queued("first", "1000");
        // A null size is allowed for a queued item; this is the row that gets deleted.
        queued("second", null);
        open(0);
        row(downloads.inProgress.progressList, 1).itemView.findViewById(R.id.btndeleteprogress).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btndelete).performClick();
        idle();
        // Only the confirmed row leaves: the queue and the adapter each keep one item, first.
        assertEquals(1, DownloadBuilder.getInstance(app).downloadList.size());
        assertEquals("first", DownloadBuilder.getInstance(app).downloadList.get(0).name);
        assertFalse(confirm.isShowing());
        assertEquals(1, downloads.inProgress.progressList.getAdapter().getItemCount());
    }

    @Test
    public void serviceDownloadsQueueIntoCompleted() throws Exception {
        // a.mp4 is 2000 bytes of 7 and every other path 3000 zero bytes, so the resumed part can
        // be told apart from the 800 zero bytes written before.
        byte[] a = new byte[2000];
        java.util.Arrays.fill(a, (byte) 7);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith("a.mp4") ? a : new byte[3000];
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Same Range parsing as in the other test's server: "bytes=800-" starts the reply at
            // byte 800 with a 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            exchange.getResponseBody().write(body, from, body.length - from);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            queued("a", "2000").link = base + "a.mp4";
            queued("b", "3000").link = base + "b.mp4";
            // a pause left the first 800 bytes of a.mp4: the service goes on from there
            file("a.mp4", 800);
            open(0);
            assertEquals(2, downloads.inProgress.progressList.getAdapter().getItemCount());
            // The service is not reported running, so the tap starts it for the queue's head;
            // Robolectric only records the intent, which is run by hand below.
            downloads.inProgress.startPauseButton.performClick();
            idle();
            Intent started = shadowOf(app).getNextStartedService();
            // Reported running while the service works, then stopped once the queue is empty.
            serviceRunning(true);
            Robolectric.buildService(DownloadManager.class, started).create().startCommand(0, 1);
            long end = System.currentTimeMillis() + 20000;
            // Polls for up to 20 seconds, idling the looper, until the service has taken both
            // items off the queue.
            while (!DownloadBuilder.getInstance(app).downloadList.isEmpty() && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            serviceRunning(false);
            // A second of looper time lets the screen's scheduled refresh run, which empties the
            // in-progress list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, downloads.inProgress.progressList.getAdapter().getItemCount());
            assertEquals(java.util.Arrays.asList("a.mp4", "b.mp4"), DownloadsStore.getInstance(app).entries);
            assertEquals(3000, new File(dir, "b.mp4").length());
            byte[] resumed = java.nio.file.Files.readAllBytes(new File(dir, "a.mp4").toPath());
            // Byte 799 is still the 0 written before and byte 800 is the first 7 from the server.
            // So the service asked for the rest from 800 on instead of starting over; a fresh
            // download would have 7 at 799.
            assertEquals(0, resumed[799]);
            assertEquals(7, resumed[800]);
            assertEquals(2000, resumed.length);
            downloads.tabLayout.getTabAt(1).view.performClick();
            idle();
            // Completed rows follow the order of DownloadsStore, so b, finished second, is row 1.
            assertEquals("b", completedRow(1).nameView.getText().toString());
        } finally {
            // The server belongs to this test only and is stopped even when an assert fails.
            server.stop(0);
        }
    }
}
