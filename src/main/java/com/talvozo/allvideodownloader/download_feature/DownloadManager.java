/*
 * A started Service whose single worker thread fetches queued files over HTTP, one after another.
 * onStartCommand starts the worker only when none is alive, and seeds it with the download
 * described by the intent extras. downloadAll takes the queue head each round and calls download.
 * On success it posts finished to the main thread and waits for it before reading the queue again.
 * The volatile paused flag is checked between files and after every written block.
 */
package com.talvozo.allvideodownloader.download_feature;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import models.DownloadInfo;
import storage.DownloadBuilder;
import storage.DownloadsStore;

/**
 * The download service. It is started with FacebookVideoDownloader.downloadIntent, whose extras
 * (link, name, type, size, page, chunked, website) describe the download the caller has just
 * queued in storage.DownloadBuilder. It fetches that file into
 * getExternalFilesDir(Movies)/Quality/name.type, then each following head of the queue, one at a
 * time, and stops when the queue is empty or the downloads are paused. A finished file leaves the
 * queue and its name joins storage.DownloadsStore. A partly fetched file (after a pause) is
 * continued from its length when the server accepts a range. The Downloads screen shows progress
 * from the length of the file on disk.
 */
public class DownloadManager extends Service {

    public interface ProgressListener {
    }

    public interface StatusListener {
    }

    /** The downloads screen while it is shown. */
    public static ProgressListener progressListener;
    public static StatusListener statusListener;

    /**
     * Volatile because the main thread writes it while the worker polls it between blocks.
     */
    private static volatile boolean paused;
    /**
     * At most one worker runs; a start while it is alive is ignored.
     */
    private Thread worker;

    /** Called right before a download is started: nothing is paused any more. */
    public static void prepare() {
        paused = false;
    }

    /**
     * Same as prepare: only clears the pause flag.
     */
    public static void reset() {
        prepare();
    }

    /**
     * Same as prepare: only clears the pause flag.
     */
    public static void init() {
        prepare();
    }

    /** Stops the running download after its current block; the partial file stays for later. */
    public static void pauseDownloads() {
        // Takes effect at the worker's next block or next queue check, after which the service
        // stops itself.
        paused = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the worker is running changes nothing, even if the intent names a new
        // file; the worker reaches that file through the queue.
        if (worker == null || !worker.isAlive()) {
            // A fresh run clears any earlier pause.
            paused = false;
            DownloadInfo first = null;
            // Without a link extra, for example with a null intent, the worker begins with the
            // queue head.
            if (intent != null && intent.getStringExtra("link") != null) {
                first = new DownloadInfo();
                first.link = intent.getStringExtra("link");
                first.name = intent.getStringExtra("name");
                first.type = intent.getStringExtra("type");
                first.size = intent.getStringExtra("size");
                first.page = intent.getStringExtra("page");
                first.chunked = intent.getBooleanExtra("chunked", false);
                first.website = intent.getStringExtra("website");
            }
            final DownloadInfo start = first;
            // start is a final copy, so the lambda can capture it.
            worker = new Thread(() -> downloadAll(start), "DownloadManager");
            worker.start();
        }
        // NOT_STICKY: if the process is killed, the system does not restart the service, and
        // downloads resume only on the next start.
        return START_NOT_STICKY;
    }

    private void downloadAll(DownloadInfo next) {
        Handler main = new Handler(Looper.getMainLooper());
        DownloadBuilder queue = DownloadBuilder.getInstance(this);
        // The flag is checked before each file, so a pause that arrives between files also ends
        // the loop.
        while (!paused) {
            if (next == null) {
                ArrayList<DownloadInfo> list = queue.downloadList;
                // Locking the list matches finished(), which removes entries from it on the main
                // thread.
                synchronized (list) {
                    next = list.isEmpty() ? null : list.get(0);
                }
                if (next == null) {
                    break;
                }
            }
            final DownloadInfo done = next;
            // Cleared so that the next round reads the queue head instead of repeating this file.
            next = null;
            boolean complete;
            try {
                // An exception counts as an incomplete download: the loop ends and the entry stays
                // queued.
                complete = download(done);
            } catch (Exception e) {
                Log.d("DownloadManager", "download failed: " + done.link, e);
                complete = false;
            }
            // A failure or a pause ends the whole run; nothing is retried here.
            if (!complete) {
                break;
            }
            // finished runs on the main thread, so its queue and store updates do not race UI code
            // that reads them there.
            main.post(() -> finished(done));
            // the queue is read again only once finished() has removed the entry
            waitForMain(main);
        }
        // stopSelf is posted after the last finished post, so it runs only after the store has
        // been saved.
        main.post(this::stopSelf);
    }

    private boolean download(DownloadInfo info) throws Exception {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
        dir.mkdirs();
        // The same name and type always map to the same file, which is what lets a paused file be
        // continued.
        File file = new File(dir, info.name + "." + info.type);
        // For example, 3 MB already on disk sends Range: bytes=3145728-.
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(info.link).openConnection();
        if (have > 0) {
            connection.setRequestProperty("Range", "bytes=" + have + "-");
        }
        int code = connection.getResponseCode();
        // 416 means the requested range starts past the end of the resource, which is taken as the
        // file already being complete.
        if (code == 416) {
            connection.disconnect();
            return true;
        }
        // Any status outside 2xx fails this download, including redirects that HttpURLConnection
        // does not follow.
        if (code / 100 != 2) {
            connection.disconnect();
            return false;
        }
        // Only 206 appends; a 200 means the server ignored the range and is sending everything, so
        // the file is overwritten from the start.
        boolean append = code == HttpURLConnection.HTTP_PARTIAL;
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(file, append)) {
            // 64 KiB blocks; checking the flag after each write limits how much more is fetched
            // once a pause is asked for.
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (paused) {
                    // The partial file stays on disk for the Range request of a later start, and
                    // try-with-resources and finally still close the streams and the connection.
                    return false;
                }
            }
        } finally {
            connection.disconnect();
        }
        return true;
    }

    /** On the main thread: the file is complete. */
    private void finished(DownloadInfo info) {
        DownloadBuilder queue = DownloadBuilder.getInstance(this);
        synchronized (queue.downloadList) {
            for (int i = 0; i < queue.downloadList.size(); i++) {
                DownloadInfo queued = queue.downloadList.get(i);
                // String.valueOf makes null fields compare as the text "null"; only the first
                // entry with a matching link and name is removed.
                if (String.valueOf(queued.link).equals(info.link) && String.valueOf(queued.name).equals(String.valueOf(info.name))) {
                    queue.downloadList.remove(i);
                    break;
                }
            }
        }
        // Both the queue and the store are saved, so after a restart the file counts as done and
        // no longer queued.
        queue.save(this);
        DownloadsStore store = DownloadsStore.getInstance(this);
        // The store records the file name with its extension, for example clip.mp4.
        store.entries.add(info.name + "." + info.type);
        store.save(this);
    }

    /**
     * Blocks the worker until the main looper has handled everything posted before it, by posting
     * a marker and waiting for it to run. The looper handles posts in order, so the preceding
     * finished() has run by then.
     */
    private static void waitForMain(Handler main) {
        Object lock = new Object();
        boolean[] ran = {false};
        main.post(() -> {
            synchronized (lock) {
                ran[0] = true;
                lock.notifyAll();
            }
        });
        synchronized (lock) {
            while (!ran[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait and returns at once.
                    return;
                }
            }
        }
    }
}
