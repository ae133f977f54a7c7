/*
 * Keeps the videos reported for the current page and shows them in a RecyclerView inside a panel,
 * turning a click on an entry into a download. addVideo may be called from detector threads: it
 * fills a synchronized list and posts a VideoListRunnable to the main looper. The inner adapter
 * reads that same list for counts, binding and clicks. A click on a row may first show an
 * interstitial ad, depending on a shared counter. It then starts the download through the
 * application's download intent and service, hides the panel and navigates to the downloads
 * screen. The concrete manager must also be a BrowserHost, because startDownload casts this
 * instance to reach the browser window.
 */
package com.talvozo.allvideodownloader.browsing_feature;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import ads.AdManager;

import browser.BrowserHost;
import browser.VideoListRunnable;

import storage.DownloadBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import models.DownloadInfo;

import adstate.AdState;
import utils.RenameDialog;

public abstract class FoundVideosManager {
    public FoundVideo selectedItem;
    public Activity activity;
    public LinearLayout container;
    public FoundVideosListener listener;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Shared by all rows, not stored per video. Each bind sets it from the item being bound, and
     * onBindViewHolder reads it right afterwards to decide whether dailySizeText gets a quality
     * label.
     */
    public Boolean hasQualityLabels = false;
    /**
     * "SD" and "HD" are appended each time a null-size row is bound, and nothing here clears the
     * list. onBindViewHolder indexes it by row position: after one such bind it holds [SD, HD], so
     * row 0 shows SD and row 1 shows HD.
     */
    public ArrayList<String> qualityLabels = new ArrayList<>();

    public AdManager adManager;
    public FoundVideosManager(FragmentActivity activity, RecyclerView recyclerView, LinearLayout layout, Context context) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        container = layout;

        // The adapter is attached before videos is assigned further down. It reads videos only
        // when counting or binding rows.
        FoundVideosAdapter foundVideosAdapter = new FoundVideosAdapter();
        recyclerView.setAdapter(foundVideosAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        recyclerView.setHasFixedSize(true);

        this.context = context;
        // context is used for the AdManager and for string lookups. activity is used for inflating
        // views, dialogs, toasts and showing ads.
        adManager = new AdManager(context);

        //allow multi threaded access
        videos = Collections.synchronizedList(new ArrayList<>());
    }
    /**
     * Written by addVideo, possibly from detector threads, and read by the adapter on the main
     * thread. The synchronized wrapper makes each single list call atomic.
     */
    public List<FoundVideo> videos;


    public final class FoundVideosAdapter extends RecyclerView.Adapter<FoundVideosAdapter.VideoViewHolder> {
        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull FoundVideosAdapter.VideoViewHolder holder, int position) {
        try {
            // The item is taken at the holder's adapter position, while the label uses the
            // position argument. Any exception, such as a position past the end of qualityLabels
            // or an unparsable size, is only logged, which leaves the row partly bound.
            holder.bind(videos.get(holder.getAdapterPosition()));
            if(hasQualityLabels){
                holder.dailySizeText.setText(qualityLabels.get(position));
            }
        }catch (Exception e){
            Log.d("TAG", "onBindViewHolder: "+e);
        }
            Log.d("likeechk", "addItem: likee video" );

        }

        @NonNull
        @Override
        public FoundVideosAdapter.VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new VideoViewHolder(layoutInflater.inflate(R.layout.videos_found_item,  parent, false));
        }

        /**
         * A single listener serves the play button, the whole row and the rename icon. onClick
         * tells them apart by comparing view identity.
         */
        public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView sizeText, dailySizeText;
            public TextView nameText;
            public TextView resolutionText;
            public ImageView playButton;
            public ConstraintLayout itemLayout;
            public VideoViewHolder(View itemView) {
                super(itemView);

                sizeText = itemView.findViewById(R.id.videoFoundSize);
                dailySizeText = itemView.findViewById(R.id.videoDailySize);
                nameText = itemView.findViewById(R.id.videoFoundName);
                resolutionText = itemView.findViewById(R.id.videoFoundResolution);
                playButton = itemView.findViewById(R.id.videoFoundPlay);
                playButton.setOnClickListener(this);
                itemLayout = itemView.findViewById(R.id.lldownloaditem);
                itemLayout.setOnClickListener(this);

                ImageView renameButton = itemView.findViewById(R.id.videoFoundRename);
                renameButton.setOnClickListener(this);
            }

            public void bind(FoundVideo item) {
                String size = item.size;
                if (size != null) {
                    // size is a decimal byte count string. For example, "1048576" is shown as
                    // about "1.0 MB", depending on locale and platform version. A non-numeric
                    // string throws NumberFormatException, which onBindViewHolder catches.
                    String formattedSize = Formatter.formatShortFileSize(activity, Long.parseLong(size));
                    sizeText.setText(formattedSize);
                    hasQualityLabels = false;
                } else {
                    // With no size known, the size text is blanked and the second text view shows
                    // a quality label instead.
                    dailySizeText.setVisibility(View.VISIBLE);
                    hasQualityLabels = true;
                    qualityLabels.add("SD");
                    qualityLabels.add("HD");
                    sizeText.setText(" ");
                }
                String resolution = item.resolution;
                // "ok" is a marker width, set for facebook.com hits, so the resolution view is
                // hidden rather than showing it.
                if (!"ok".equals(resolution)) {
                    resolutionText.setText(resolution);
                } else {
                    resolutionText.setVisibility(View.GONE);
                }
                nameText.setText(item.name);
                String website = item.website;
                // Any non-null website hides the play button, whatever its value.
                if (website != null) {
                    if (!website.equals("facebook.com") && !item.website.equals("twitter.com") && !item.website.equals("instagram.com")) {
                        item.website.equals("m.vlive.tv");
                    }
                    playButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View view) {
                // The row is matched against a fresh findViewById lookup of the rename icon. A
                // click on the play button matches neither branch and does nothing.
                if (view == itemView.findViewById(R.id.videoFoundRename)) {
                    new RenameDialog(activity, nameText.getText().toString()) {
                        @Override
                        public void onNameEntered(String name) {
                            // The new name is written into the list entry at this holder's
                            // position, and only that one row is rebound.
                            videos.get(getAdapterPosition()).name = name;
                            notifyItemRangeChanged(getAdapterPosition(), 1);
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    };
                } else if (view == itemLayout) {
                    // The interstitial is shown only when adCounter is a multiple of 3. With the
                    // counter at 1, two clicks download directly, with the second preloading an ad
                    // at count 2. The third click, at count 3, shows that ad, and the counter is
                    // reset to 1.
                    if (AdState.adCounter % 3 == 0) {
                        if (AdManager.interstitialAd != null) {
                            AdState.adShowing = true;
                            AdManager.interstitialAd.show(activity);
                            // The counter is reset as soon as show() is called, before the ad is
                            // dismissed.
                            AdState.adCounter = 1;

                            // The callback is attached after show(). Download, hiding the panel
                            // and navigation happen when the ad is dismissed or fails to show.
                            AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdState.adShowing = false;
                                    // Dropping the shown ad means a later multiple-of-3 click
                                    // finds no ad unless one was loaded again at an even count.
                                    AdManager.interstitialAd = null;
                                    BrowserWindow.browserBackground.setVisibility(View.GONE);
                                    try {
                                        startDownload();
                                        container.setClickable(false);
                                        container.setVisibility(View.GONE);
                                        navigateToDownloads();

                                    }catch (Exception ignored){
                                        // If startDownload throws, only this toast appears; the
                                        // panel stays visible and no navigation happens.
                                        Toast.makeText(activity, "can't download this video try again!", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.d("TAG", "The ad was dismissed.");

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failure to show reuses the dismiss path, so the download
                                    // still starts.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        } else {
                            // With no ad loaded, the counter still moves on, so a later click
                            // loads an ad again.
                            AdState.adCounter++;
                            BrowserWindow.browserBackground.setVisibility(View.GONE);
                            try {
                                startDownload();
                                container.setClickable(false);
                                container.setVisibility(View.GONE);
                                navigateToDownloads();
                            }catch (Exception ignored){
                                Toast.makeText(activity, context.getString(R.string.can_t_download_this_video_try_again), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (AdState.adCounter % 2 == 0) {
                            if (AdManager.interstitialAd == null) {
                                // A new ad is loaded only when none is cached, so an unused ad is
                                // kept until a multiple-of-3 click shows it.
                                adManager.loadAd();
                            }
                        }
                        // The counter is incremented before the download starts, so a failed
                        // download still advances it.
                        AdState.adCounter++;
                        BrowserWindow.browserBackground.setVisibility(View.GONE);
                        try {
                            startDownload();
                            container.setClickable(false);

                            container.setVisibility(View.GONE);
                            navigateToDownloads();

                        }catch (Exception ignored){
                            //Can't download this video try again
                            Toast.makeText(activity, context.getString(R.string.can_t_download_this_video_try_again), Toast.LENGTH_SHORT).show();
                        }



                    }

                }


            }


            /**
             * The item is read at the holder's current adapter position. A failure in here is
             * logged and passed on, so callers neither hide the panel nor navigate.
             */
            public void startDownload() {
             try {

                // getAdapterPosition returns -1 when the row is no longer in the adapter. get()
                // then throws, and the exception is logged and rethrown below.
                FoundVideo item = videos.get(getAdapterPosition());
                DownloadBuilder downloadBuilder = DownloadBuilder.create(activity);
                String name = item.name;
                downloadBuilder.configure(item.size, item.type, item.link, name,item.chunked,item.website);
                downloadBuilder.setContext(activity);
                DownloadInfo info = downloadBuilder.build();

                // The Intent object held by the application is reused for every download. Each of
                // the seven extras written below replaces the value from the previous download.
                Intent downloadIntent = FacebookVideoDownloader.instance.downloadIntent;

                DownloadManager.init();
                downloadIntent
                        .putExtra("link", info.link)
                        .putExtra("name", info.name)
                        .putExtra("type", info.type)
                        .putExtra("size", info.size)
                        .putExtra("page", info.page)
                        .putExtra("chunked", info.chunked)
                        .putExtra("website", info.website);
                // The service is started through the application instance, not the activity.
                FacebookVideoDownloader.instance.startService( downloadIntent);


                    Toast.makeText(activity, context.getString(R.string.downloading_start), Toast.LENGTH_SHORT).show();

                Log.d("Information", "page: "+info.page);
                Log.d("Information", "chunked: "+info.chunked);
                Log.d("Information", "website: "+info.website);
                // Rebinding every row re-runs bind, so each null-size row appends another "SD" and
                // "HD" to qualityLabels.
                notifyDataSetChanged();

                // If the subclass is not a BrowserHost, the cast throws a ClassCastException,
                // which is caught and rethrown below. The panel refresh is skipped while
                // facebookSite is set.
                if (!((BrowserHost) FoundVideosManager.this).browserWindow.facebookSite) {
                    (((BrowserHost) FoundVideosManager.this).browserWindow).updateVideoPanel();
                }

            } catch (Exception e) {
                Log.d("TAG", "startDownload: " + e);
                // Rethrowing lets the click handlers show their toast and skip hiding the panel.
                throw e;
            }


            }
        }
    }

    public interface FoundVideosListener {
    }

    /**
     * An inner class, so each instance is tied to a manager. resolution holds the width reported
     * by the detector.
     */
    public final class FoundVideo {
        public String type;
        public String size;
        public String link;
        public String name;
        public String page;
        public boolean chunked = false;
        public String website,resolution;
    }

    /**
     * Invoked when video found
     *
     * @param size         if not null - size of the video in bytes
     * @param type         file extension
     * @param link         link to resource where video can be downloaded
     * @param name         name of the video file
     * @param page         page the video was found on
     * @param chunked      stored as the chunked flag of the video
     * @param website      website the video was found on
     * @param dailyLink    if true, the video is not added to the list
     * @param resolution   resolution of the video
     */



     public synchronized void addVideo(String size, String type, String link, String name, final String page, final boolean chunked, final String website, final boolean dailyLink, final String resolution) {
        // selectedItem is replaced on every call, even when the video is then skipped. It holds
        // the last reported video, which need not be in the list. Detector threads report at the
        // same time, so calls run one at a time.
        selectedItem = new FoundVideo();
        selectedItem.size = size;
        selectedItem.type = type;
        selectedItem.link = link;
        selectedItem.name = name;
        selectedItem.page = page;
        selectedItem.chunked = chunked;
        selectedItem.website = website ;
        selectedItem.resolution =resolution;
        // dailyLink results update selectedItem but are never listed, and no refresh is posted for
        // them.
        if (dailyLink) {
            return;
        }
        // Duplicates are detected by exact link equality. A repeated link leaves the list
        // unchanged and posts no refresh.
        boolean foundInList = false;
        // Check for duplicate links

        for (ListIterator<FoundVideo> iterator = videos.listIterator(); iterator.hasNext(); ) {
            FoundVideo item = iterator.next();
            if (item.link.equals(link)) {
                foundInList = true;
                break;
            }


        }

        Log.d("dup", "addItem: " + foundInList);

        if (!foundInList) {

            // For links containing "video.like", the first entry whose name differs from the new
            // name triggers removal of index 0, and the new video is appended. For example, [A, B]
            // plus C gives [B, C]. [C, D] plus a new C gives [D, C]. If every name matches,
            // nothing is added.
            if (selectedItem.link.contains("video.like")) {
                Log.d("likeechk", "addItem: likee video"+selectedItem.page);
                if(videos.size()>0) {
                    for (int i = 0; i < videos.size(); i++) {
                        // Searching for a specific item based on a condition (using name here)
                        Log.d("likeechk", "addItem: video" );
                        if (!selectedItem.name.equals(videos.get(i).name)) {
                            videos.remove(0);
                            videos.add(selectedItem);
                            break;

                        } else {
                            Log.d("likeechk", "addItem: not same name");
                        }
                    }
                }else {
                    videos.add(selectedItem);
                }
            }else if(selectedItem.link.contains("tiktok")) {
                // TikTok links replace the oldest entry, so a non-empty list keeps its length. For
                // example, [A] becomes [T], and [A, B] becomes [B, T].
                if(videos.size()>0) {
                    videos.remove(0);
                }
                videos.add(selectedItem);

            }else {
                videos.add(selectedItem);
                Log.d("likeechk", "addItem: not likee video"+selectedItem.link);
            }
            Log.d("Videolink", "Video Link: " + link);


            // The UI update is posted to the main looper because addVideo can run on a detector
            // thread.
            new Handler(Looper.getMainLooper()).post(new VideoListRunnable(0, this));
        }
    }

    /**
     * activity must be a MainActivity, or the cast throws. The click handlers catch that in their
     * try blocks.
     */
    public void navigateToDownloads() {
        ((MainActivity) activity).clearBrowserTabs();
        androidx.navigation.Navigation.findNavController(activity, R.id.activity_main_nav_host_fragment).navigate(R.id.downloads, null);
        // The navigation above sends the main nav host to the downloads destination, and this line
        // resets HomeFragment's interstitial counter to 1.
        HomeFragment.interstitialCount = 1;

    }

    public void clearVideos() {

            // Entries are removed from the front one at a time until the list is empty.
            while ((videos.size() > 0)) {
                videos.remove(0);
            }
        //clear all links from list
        FoundVideosAdapter foundAdapter = (FoundVideosAdapter) recyclerView.getAdapter();
        // The adapter is notified directly here, unlike addVideo, which posts its update to the
        // main looper.
        foundAdapter.notifyDataSetChanged();
    }
}
