// Stand-in for Room's InvalidationTracker internals (copied into app/task cases no job reaches).
package app.task;

import java.io.Closeable;

import collection.IterableMap;
import sqlite.SqlDatabase;

public class InvalidationTracker {
    public final Object lock = new Object();
    public boolean initialized;
    public final ObservedTableTracker observedTableTracker = new ObservedTableTracker();
    public Closeable cleanupStatement;
    public final IterableMap<Observer, ObserverWrapper> observerMap = new IterableMap<>();
    public Database database;

    /**
     * This is empty, while Room's addObserver stores a wrapper in observerMap and syncs triggers.
     */
    public void addObserver(Observer observer) {
    }

    public void syncTriggers(Object writableDatabase) {
    }

    public abstract static class Observer {
    }

    public static class ObserverWrapper {
        public int[] tableIds = new int[0];

        public void notifyTables(String[] tables) {
        }
    }

    public static class ObservedTableTracker {
        public boolean[] triggerStates = new boolean[0];
        public long[] tableCounts = new long[0];
        public boolean needsSync;
    }

    public static class Database {
        public SqlDatabase db;

        public OpenHelper getOpenHelper() {
            return new OpenHelper();
        }
    }

    public static class OpenHelper {
        public Object getWritableDatabase() {
            // This returns null, while Room's helper returns an open database.
            return null;
        }
    }
}
