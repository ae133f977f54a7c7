/*
 * Keeps one process-wide download queue per application context, loaded from SharedPreferences
 * when the instance is first created. An entry goes through three steps: it is filled in, then
 * appended to downloadList and written back as JSON, then returned to the caller. The steps must
 * run in that order, because attach and build both act on the last described entry. The "queue"
 * key shares a preferences file with DownloadsStore's "completed" key, but the two never touch
 * each other's key.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import models.DownloadInfo;

/**
 * The download queue (kept in SharedPreferences "downloads") and the builder that adds an entry
 * to it. The entry is described first (withDetails), then queued and saved (attach), then handed
 * to the caller (build), who starts download_feature.DownloadManager with it. The service takes
 * the head of downloadList and removes it when the file is complete. Callers use several names
 * for the same three steps; each is listed with its step.
 */
public final class DownloadBuilder {
    /**
     * A single cached instance, replaced when a different application context is passed in.
     */
    private static DownloadBuilder instance;

    private final Context app;
    public final ArrayList<DownloadInfo> downloadList;
    /**
     * The entry most recently described; attach and build both use this one object.
     */
    private DownloadInfo entry;

    private DownloadBuilder(Context app) {
        this.app = app;
        // If "queue" has never been saved, getString returns null and the queue starts out empty.
        String json = app.getSharedPreferences("downloads", Context.MODE_PRIVATE).getString("queue", null);
        ArrayList<DownloadInfo> saved = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<DownloadInfo>>() {}.getType());
        // A stored JSON value that parses to null also gives an empty list, so downloadList is
        // never null.
        downloadList = saved == null ? new ArrayList<>() : saved;
    }

    /** The queue of this application, read once. */
    public static synchronized DownloadBuilder getInstance(Context context) {
        // The comparison uses the application context, so an Activity and a Service of the same
        // app get the same instance.
        Context app = context.getApplicationContext();
        // If a different Application object appears, the queue is read again from storage instead
        // of reusing the old list.
        if (instance == null || instance.app != app) {
            instance = new DownloadBuilder(app);
        }
        return instance;
    }

    /**
     * from, create and getInstance are interchangeable names for the same call.
     */
    public static DownloadBuilder from(Context context) {
        return getInstance(context);
    }

    public static DownloadBuilder create(Context context) {
        return getInstance(context);
    }

    /**
     * Every call creates a new DownloadInfo, so an entry that was already queued is not changed.
     * page is not set here.
     */
    public void withDetails(String size, String type, String link, String name, boolean chunked, String website) {
        entry = new DownloadInfo();
        entry.size = size;
        entry.type = type;
        entry.link = link;
        entry.name = name;
        entry.chunked = chunked;
        entry.website = website;
    }

    public void set(String size, String type, String link, String name, boolean chunked, String website) {
        withDetails(size, type, link, name, chunked, website);
    }

    public void configure(String size, String type, String link, String name, boolean chunked, String website) {
        withDetails(size, type, link, name, chunked, website);
    }

    public void setVideoDetails(String size, String type, String link, String name, boolean chunked, String website) {
        withDetails(size, type, link, name, chunked, website);
    }

    /** Queues the described entry and saves the queue. */
    public void attach(Context context) {
        // Calling attach twice without a new withDetails queues the same object twice.
        downloadList.add(entry);
        // The whole list is written as JSON after every add; apply() writes asynchronously.
        save(context);
    }

    public void bind(Context context) {
        attach(context);
    }

    public void setContext(Context context) {
        attach(context);
    }

    public void setActivity(Context context) {
        attach(context);
    }

    /**
     * Returns the same object that attach queued, not a copy.
     */
    public DownloadInfo build() {
        return entry;
    }

    /**
     * The context is used only to reach the "downloads" preferences file.
     */
    public void save(Context context) {
        context.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit()
                .putString("queue", new Gson().toJson(downloadList)).apply();
    }
}
