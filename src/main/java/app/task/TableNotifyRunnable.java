/*
 * Runs deferred steps chosen by kind. One path passes table names invalidated by another instance
 * to every local observer except the multi-instance client's own. Another gives the in-progress
 * downloads list a new adapter built from a list.
 */
package app.task;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.DownloadsInProgressAdapter;

import checks.Checks;

import collection.IterableMap;

import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;

public final class TableNotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public TableNotifyRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiInstanceInvalidation multiInstanceInvalidation = (MultiInstanceInvalidation) this.target;
                String[] tables = (String[]) this.arg;
                Checks.checkParameter("this$0", multiInstanceInvalidation);
                Checks.checkParameter("$tables", tables);
                InvalidationTracker invalidationTracker = multiInstanceInvalidation.invalidationTracker;
                int length = tables.length;
                // Observers get a copy of the array, so a later change to the caller's array does
                // not reach them.
                String[] copyOf = Arrays.copyOf(tables, length);
                invalidationTracker.getClass();
                Checks.checkParameter("tables", copyOf);
                // Observers are walked while holding the observerMap monitor. UiUpdateRunnable
                // holds the same monitor when it removes an observer, so the map does not change
                // during the walk.
                synchronized (invalidationTracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> it = invalidationTracker.observerMap.iterator();
                    while (true) {
                        // The iterator is cast to the map's EntryIterator, and the loop ends only
                        // when hasNext returns false.
                        IterableMap.EntryIterator entryIterator = (IterableMap.EntryIterator) it;
                        if (!entryIterator.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        Checks.checkExpression("(observer, wrapper)", entry);
                        InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                        InvalidationTracker.ObserverWrapper observerWrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                        observer.getClass();
                        // ClientObserver instances are skipped. Every other observer's wrapper
                        // receives the copied table names through notifyTables.
                        if (!(observer instanceof MultiInstanceInvalidation.ClientObserver)) {
                            observerWrapper.notifyTables(copyOf);
                        }
                    }
                }
                return;
            case 1:
                Runnable runnable = (Runnable) this.target;
                androidx.emoji2.text.n_2.d(this.arg);
                Checks.checkParameter("$command", runnable);
                Checks.checkParameter("this$0", null);
                throw null;

            default:
                DownloadsInProgressFragment downloadsInProgressFragment = (DownloadsInProgressFragment) this.target;
                // Each run builds a new adapter from the given list and the fragment's context,
                // replacing any adapter dailyList already has. The list argument must actually be
                // a List.
                DownloadsInProgressAdapter downloadsInProgressAdapter = new DownloadsInProgressAdapter(downloadsInProgressFragment.context, (List) this.arg);
                downloadsInProgressFragment.dailyList.setAdapter(downloadsInProgressAdapter);
        }
    }
}
