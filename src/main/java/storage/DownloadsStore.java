/*
 * Keeps the list of completed downloads for the process, loaded from the "completed" key on first
 * use and written back whole by save. Callers change entries directly and then call save to
 * persist it.
 */
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The finished downloads: file names "name.type" under Movies/Quality, newest last, kept in
 * SharedPreferences "downloads". download_feature.DownloadManager adds a name when a file is
 * complete; the completed list shows and edits the same list object.
 */
public final class DownloadsStore {
    private static DownloadsStore instance;

    private final Context app;
    public final ArrayList<String> entries;

    private DownloadsStore(Context app) {
        this.app = app;
        // If the key is missing, getString returns null and the list starts out empty.
        String json = app.getSharedPreferences("downloads", Context.MODE_PRIVATE).getString("completed", null);
        ArrayList<String> saved = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        // A saved value that parses to null also gives an empty list, so entries is never null.
        entries = saved == null ? new ArrayList<>() : saved;
    }

    public static synchronized DownloadsStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Swapping on a different application context means a new Application reads the list again
        // from storage.
        if (instance == null || instance.app != app) {
            instance = new DownloadsStore(app);
        }
        return instance;
    }

    /**
     * Nothing is persisted until save is called; an edit to entries without a save is lost when
     * the process ends.
     */
    public void save(Context context) {
        context.getSharedPreferences("downloads", Context.MODE_PRIVATE).edit()
                .putString("completed", new Gson().toJson(entries)).apply();
    }
}
