/*
 * Hosts the two download pages in a ViewPager tied to a two-tab TabLayout and keeps both pages
 * current. Child pages are caught by the attach listener and stored in inProgress and completed.
 * The refresh methods then reach into the pages' views directly and return early while a page is
 * missing. A self-rescheduling runnable repeats both refreshes every second while the
 * DownloadManager service runs, and it is cancelled when the view is destroyed.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.viewpager.widget.ViewPager;

import app.clicks.MainBaseFragment;
import app.clicks.MainNavigationClickListener;
import app.clicks.NavigationClickListener;
import app.clicks.StoreLinkClickListener;
import app.home.listeners.DownloadsPageChangeListener;
import app.home.listeners.DownloadsTabListener;
import app.home.listeners.DownloadsTabSelectedListener;
import app.task.TextUpdateRunnable;
import app.ui.TabsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import models.HostHolder;

import storage.DownloadBuilder;

import utils.CommonUtils;

/**
 * The downloads screen: a pager with the downloads in progress (page 0) and the completed
 * downloads (page 1). It is the host both pages call back into.
 */
public class Downloads extends MainBaseFragment implements DownloadsInProgressFragment.DownloadsHost,
        CompletedDownloadsFragment.OnCompletedChangeListener, HostHolder, FragmentOnAttachListener {

    public Activity activity;
    public TextView titleText;
    public TabLayout tabLayout;
    public TabLayout.Tab downloadingTab;
    public TabLayout.Tab completedTab;
    public ViewPager viewPager;
    /**
     * Taken from DownloadBuilder.getInstance in onCreateView and kept for the life of the view.
     */
    public DownloadBuilder downloadQueue;
    /**
     * Null until the page attaches; refreshList checks it before use.
     */
    public DownloadsInProgressFragment inProgress;
    public CompletedDownloadsFragment completed;

    /**
     * Rebinds the in-progress rows (their progress is read from the files on disk) and the
     * completed list (the service adds each finished file), every second while the service runs.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            // Both pages are refreshed before the runnable reschedules itself.
            refreshList();
            onCompletedListChanged();
            // Any pending copy is removed first, so repeated posts leave at most one queued on the
            // pager.
            viewPager.removeCallbacks(this);
            // If the service ends between ticks, the next tick still refreshes once and then stops
            // posting.
            if (CommonUtils.isServiceRunning(activity.getApplicationContext(), DownloadManager.class)) {
                viewPager.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The pages are made by the pager adapter (or restored by the fragment manager); each one
        // is given this screen as its host when it attaches.
        getChildFragmentManager().addFragmentOnAttachListener(this);
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment instanceof DownloadsInProgressFragment) {
            inProgress = (DownloadsInProgressFragment) fragment;
            // The in-progress page gets this screen in two roles: as its general host and as its
            // DownloadsHost.
            inProgress.host = this;
            inProgress.downloadsHost = this;
        } else if (fragment instanceof CompletedDownloadsFragment) {
            completed = (CompletedDownloadsFragment) fragment;
            completed.listener = this;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        downloadQueue = DownloadBuilder.getInstance(getActivity());
        View rootView = inflater.inflate(R.layout.downloads, container, false);
        titleText = rootView.findViewById(R.id.downloadsTitle);
        // The back arrow and both tab views get listeners built from a numeric argument and this
        // screen; the numbers are passed as is.
        rootView.findViewById(R.id.downloadsBack).setOnClickListener(new NavigationClickListener(3, this));
        tabLayout = rootView.findViewById(R.id.downloadsTabs);
        viewPager = rootView.findViewById(R.id.downloadsPager);

        downloadingTab = tabLayout.newTab().setText(R.string.in_progress);
        completedTab = tabLayout.newTab().setText(R.string.completed);
        tabLayout.addTab(downloadingTab);
        tabLayout.addTab(completedTab);
        downloadingTab.view.setOnClickListener(new MainNavigationClickListener(2, this));
        completedTab.view.setOnClickListener(new StoreLinkClickListener(1, this));
        tabLayout.addOnTabSelectedListener(new DownloadsTabListener(this));
        tabLayout.addOnTabSelectedListener(new DownloadsTabSelectedListener(this));

        // The adapter is given the tab count, two here, so pages and tabs line up by index.
        viewPager.setAdapter(new TabsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new DownloadsPageChangeListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Sets the header for the current page before any page change fires.
        resetTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the view goes, since the runnable touches viewPager and the page
        // views.
        viewPager.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    /**
     * Sets the header for the page on screen.
     */
    public final void resetTabs() {
        // For example, page 1 shows the completed string, and page 0 shows the progress string.
        titleText.setText(viewPager.getCurrentItem() == 0 ? R.string.progress : R.string.completed);
    }

    public final void selectTab(TabLayout.Tab tab) {
        tabLayout.selectTab(tab);
    }

    /**
     * Rebinds the rows of the in-progress page and its header.
     */
    public final void refreshList() {
        if (inProgress != null && inProgress.progressList != null) {
            inProgress.getProgressAdapter().notifyDataSetChanged();
            // Runs directly on the calling thread; it is not posted.
            new TextUpdateRunnable(2, this).run();
        }
    }

    /**
     * Shows the completed list or its empty view for the names now in the list.
     */
    public final void onCompletedListChanged() {
        if (completed == null || completed.rootView == null) {
            return;
        }
        // For example, with no names the empty view shows and the list and clear-all button are
        // hidden; with three names it is the reverse.
        boolean empty = completed.fileNames.size() == 0;
        completed.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        completed.completedContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        completed.clearAllButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Posted, because this is also called while the list binds its rows.
        completed.completedList.post(new Runnable() {
            @Override
            public final void run() {
                completed.completedList.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
