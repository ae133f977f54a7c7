/*
 * Carries out UI and database steps chosen by kind. It can unregister the multi-instance
 * invalidation observer and drop triggers for tables no longer watched, match an image row's
 * thumbnail views to its adapter, leave the splash screen, reveal the browser's videos-found
 * indicator, or hide the in-progress downloads list. The invalidation path takes the observerMap
 * monitor and then, separately, the table tracker's monitor; TableNotifyRunnable and
 * CallbackDispatcher synchronize on these same objects.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.localize.LocaleSelector;

import checks.Checks;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.SplashActivity;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;

import java.util.Arrays;

import imagerow.ImageRowView;
import imagerow.RowItem;

import sqlite.SqlDatabase;

import views.ViewHelper;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MultiInstanceInvalidation multiInstanceInvalidation = (MultiInstanceInvalidation) this.target;
                Checks.checkParameter("this$0", multiInstanceInvalidation);
                InvalidationTracker invalidationTracker = multiInstanceInvalidation.invalidationTracker;
                InvalidationTracker.Observer observer = multiInstanceInvalidation.observer;
                // The observer must be assigned before this runs; otherwise throwUninitialized
                // reports it and nothing is removed.
                if (observer == null) {
                    Checks.throwUninitialized("observer");
                    throw null;
                }
                invalidationTracker.getClass();
                InvalidationTracker.ObserverWrapper wrapper;
                synchronized (invalidationTracker.observerMap) {
                    // Only the map removal happens under the observerMap lock. Table counts are
                    // updated afterwards under the tracker's own lock.
                    wrapper = invalidationTracker.observerMap.remove(observer);
                }
                // If the observer was not registered, remove returns null and the table counts
                // stay unchanged.
                if (wrapper != null) {
                    InvalidationTracker.ObservedTableTracker observedTableTracker = invalidationTracker.observedTableTracker;
                    int[] tableIds = wrapper.tableIds;
                    int[] copyOf = Arrays.copyOf(tableIds, tableIds.length);
                    observedTableTracker.getClass();
                    Checks.checkParameter("tableIds", copyOf);
                    boolean changed;
                    synchronized (observedTableTracker) {
                        changed = false;
                        // Each table id indexes tableCounts, which holds how many observers watch
                        // that table. When a count goes from 1 to 0, the last observer has left,
                        // so needsSync is raised and changed is set.
                        for (int tableId : copyOf) {
                            long[] tableCounts = observedTableTracker.tableCounts;
                            long count = tableCounts[tableId];
                            tableCounts[tableId] = count - 1;
                            if (count == 1) {
                                observedTableTracker.needsSync = true;
                                changed = true;
                            }
                        }
                    }
                    // Triggers are resynced only when some table lost its last observer, and only
                    // while the database is open. Otherwise needsSync stays raised for a later
                    // sync.
                    if (changed) {
                        SqlDatabase db = invalidationTracker.database.db;
                        if ((db != null && db.isOpen()) == true) {
                            invalidationTracker.syncTriggers(invalidationTracker.database.getOpenHelper().getWritableDatabase());
                        }
                    }
                }
                return;
            case 1:
                ImageRowView imageRowView = (ImageRowView) this.target;

                Checks.checkParameter("this$0", imageRowView);
                // If the adapter has more items than there are thumbnails, the difference is
                // added. For example, 5 items and 3 thumbnails calls addItem(0) and addItem(1). If
                // there are more thumbnails than items, the extra ones are removed one at a time.
                if (imageRowView.thumbnails.size() < imageRowView.adapter.getCount()) {
                    int count = imageRowView.adapter.getCount() - imageRowView.thumbnails.size();
                    for (int i = 0; i < count; i++) {
                        imageRowView.addItem(i);
                    }
                } else if (imageRowView.thumbnails.size() > imageRowView.adapter.getCount()) {
                    int size = imageRowView.thumbnails.size() - imageRowView.adapter.getCount();
                    for (int i = 0; i < size; i++) {
                        imageRowView.removeItem();
                    }
                }
                // Spacing is recomputed once the counts match, then applied to every thumbnail,
                // truncated to an int.
                imageRowView.updateSpacing();

                for (ImageView view : imageRowView.thumbnails) {
                    ViewHelper.setSpacing(view, (int) imageRowView.spacing);
                }
                // A refresh empties the adapter with reset, then adds one newly created item and
                // animates it to the adapter's current position.
                if (imageRowView.adapter.needsRefresh()) {
                    imageRowView.adapter.reset();
                    RowItem createItem = imageRowView.createItem();
                    imageRowView.adapter.add(createItem);
                    createItem.animateTo(imageRowView.adapter.getPosition(), 0.0f);
                    return;
                }
                return;

            case 2:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // On a first launch, the language dialog is shown and the splash screen stays
                // open. Otherwise MainActivity starts and the splash screen finishes, so Back does
                // not return to it.
                if (splashActivity.firstTime) {
                    new LocaleSelector(splashActivity, splashActivity).showLanguageDialog();
                } else {
                    Intent intent = new Intent(splashActivity, MainActivity.class);
                    splashActivity.startActivity(intent);
                    splashActivity.finish();
                }
                return;

            case 3:
                BrowserWindow browserWindow = (BrowserWindow) this.target;

                // The tint is set in its own try, so if it fails, the failure is logged and the
                // second block still enables and shows the indicator.
                try {

                    Log.d("debug","try");
                    ColorStateList colorAccentStateList = browserWindow.getResources().getColorStateList(R.color.colorAccent);
                    browserWindow.videosFoundHud.setBackgroundTintList(colorAccentStateList);
                } catch (Exception e) {
                    Log.d("debug","catch");
                    Log.d("exception", "run: "+e);
                }
                // Any exception here is logged and the run ends. For example, requireActivity
                // throws when the fragment is not attached, which also skips the animation.
                try {
                    browserWindow.videosFoundHud.setEnabled(true);
                    browserWindow.videosFoundHint.show();
                    Context applicationContext = browserWindow.requireActivity().getApplicationContext();
                    Animation animation = AnimationUtils.loadAnimation(applicationContext, R.anim.expand_in);
                    browserWindow.videosFoundHud.startAnimation(animation);
                    return;
                } catch (Exception e) {
                    Log.d("exception", "run: "+e);
                    return;
                }

            default:
                ((DownloadsInProgressFragment) this.target).dailyList.setVisibility(View.GONE);
        }
    }
}
