/*
 * Lists queued downloads and shows each one's progress by comparing the length of its file on
 * external storage with its recorded size. The adapter reads downloadItems, which is the
 * DownloadBuilder singleton's own list. Removals made elsewhere and then saved therefore match
 * what the list shows. On view creation the fragment registers itself as DownloadManager's static
 * progress and status listener. It then sets the start/pause button and the adapter's isPaused
 * flag according to whether the DownloadManager service is running. startFirstDownload hands the
 * head of the queue to that service through the application's shared Intent.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import runnables.ShowDialogRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MainBaseFragment;
import app.clicks.PauseDownloadClickListener;
import app.clicks.OptionsClickListener;
import app.task.DelayedTask;
import app.task.TextUpdateRunnable;

import com.google.android.gms.ads.AdView;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import helpers.ProgressHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import models.DownloadInfo;
import models.HostHolder;

import storage.DownloadBuilder;

import utils.CommonUtils;

public class DownloadsInProgressFragment extends MainBaseFragment implements  DownloadManager.ProgressListener, DownloadManager.StatusListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Binds rows directly from downloadItems, and every bind reads the file on disk again, so
     * notifyDataSetChanged refreshes each row's progress.
     */
    public final class ProgressAdapter extends RecyclerView.Adapter<ProgressViewHolder> {
        /**
         * Used on bind only when a download's size is unknown: true gives a determinate bar, false
         * an indeterminate one. It is set by onViewCreated and startFirstDownload.
         */
        public boolean isPaused;
        /**
         * A row whose adapter position equals this value is bound invisible; the default -1 equals
         * no valid position.
         */
        public int selectedPosition = -1;
        @Override
        public void onBindViewHolder(ProgressViewHolder holder, int position) {
            DownloadInfo download = downloadItems.get(position);

            holder.nameText.setText(download.name);

            // The expected file is <external Movies files dir>/Quality/<name>.<type>; for example,
            // name "clip" and type "mp4" give Quality/clip.mp4.
            String extension = "."+download.type;
            File dir = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES),"Quality");
            File downloadedFile = new File(dir, download.name+extension);



            if (downloadedFile.exists()){

                // With a known size the row shows a percentage; download.size must be a decimal
                // byte count for Long.parseLong.
                if ((download.size!=null)){
                    long fileLength = downloadedFile.length();
                    String currentFileSize =  Formatter.formatFileSize(holder.fragment.getActivity(), fileLength);
                    long totalFileSize =   Long.parseLong(download.size);
                    // Example: 512 bytes on disk against a size of "1024" gives 50.0, text "50.00"
                    // and a bar at 50.
                    double percent = (((double) fileLength * 100) / ((double) totalFileSize));

                    // The clamp keeps a file larger than its recorded size at 100; for example,
                    // 1100 of 1000 bytes (110%) shows as 100.
                    if (percent > 100) {
                        percent = 100;
                    }
                    // The pattern pads to two integer and two fraction digits, so 5.5 becomes
                    // "05.50".
                    String percentText = new DecimalFormat("00.00").format(percent);
                    // The cast truncates, so 49.99 puts the bar at 49 while the text reads
                    // "49.99".
                    int progress = (int) percent;
                    holder.progressBar.setIndeterminate(false);
                    holder.progressBar.setProgress(progress);


                    String progressLabel =
                            currentFileSize + " / " + Formatter.formatFileSize(holder.fragment.getActivity(), Long.parseLong(download.size))+" "+ percentText +"%";

                    holder.progressText.setText(progressLabel);


                }
                else {

                    // With an unknown size the row shows only the bytes written so far, with no
                    // total or percent.
                    long fileLength = downloadedFile.length();
                   String currentFileSize =  Formatter.formatShortFileSize(holder.fragment.getActivity(), fileLength); ;
                    holder.progressText.setText(currentFileSize);
                   if (!holder.fragment.getProgressAdapter().isPaused) {
                        if (!holder.progressBar.isIndeterminate()) {
                            holder.progressBar.setIndeterminate(true);
                        }
                    }
                   else {
                       // When paused the bar becomes determinate and keeps whatever progress value
                       // this recycled view last held.
                       holder.progressBar.setIndeterminate(false);
                   }


                }



            } else {


                // With no file yet, the row shows zero against the recorded total, or plain "0kB"
                // when the size is unknown, above an empty determinate bar.
                if ((download.size!=null)){
                    String progressLabel = "0KB / " + Formatter.formatShortFileSize(holder.fragment.getActivity(), Long.parseLong(download.size) ) +" "+ "0"  +"%";
                    holder.progressText.setText(progressLabel);
                } else {

                    holder.progressText.setText("0kB");


                }
                holder.progressBar.setIndeterminate(false);
                holder.progressBar.setProgress(0);
            }

            // Both branches set visibility because holders are recycled and would otherwise keep
            // the state of an earlier row.
            if (holder.fragment.getProgressAdapter().selectedPosition == holder.getAdapterPosition()) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current downloadItems, so reassigning that field in onCreateView changes
            // what the adapter shows.
            return downloadItems.size();
        }

        @Override
        public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.downloads_in_progress_item, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Holds one row's views and listens for global layout so it can cap the name width once the
     * row has a measured width.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {

        public static final int DEFAULT_STATE = 0;

        // Enclosing fragment, also used by listeners created for this holder
        public final DownloadsInProgressFragment fragment = DownloadsInProgressFragment.this;

        /**
         * Set once the cap is applied, so later layout passes skip the work; the listener itself
         * stays registered.
         */
        public boolean widthAdjusted;

        public TextView nameText;
        public ProgressBar progressBar;
        public TextView progressText;

        {
            widthAdjusted = false;
        }

        public ProgressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.downloadVideoName);
            progressBar = itemView.findViewById(R.id.downloadProgressBar);
            progressText = itemView.findViewById(R.id.downloadProgressText);


            // The delete button's listener receives this holder, which gives it the fragment and
            // the row's adapter position.
            itemView.findViewById(R.id.btndeleteprogress).setOnClickListener(new OptionsClickListener(3, this));
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        public void onGlobalLayout() {
            // The width is 0 before the first layout, so the cap waits for a real size. Example:
            // 1080 px measured at density 3.0 gives a 105 px margin and a name max width of 975
            // px.
            if (!widthAdjusted && itemView.getWidth() != 0) {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getActivity().getResources().getDisplayMetrics());
                int width = itemView.getMeasuredWidth() - margin;
                nameText.setMaxWidth(width);
                widthAdjusted = true;
            }
        }
    }

    public interface ProgressCallback {

    }

    public interface DownloadsHost {
    }

    
    public LinearLayout downloadingLayout;
    public RecyclerView progressList;

    
    /**
     * Holds the same list object as downloadQueue.downloadList, so removals here change the list
     * that save() writes.
     */
    public  ArrayList<DownloadInfo> downloadItems;

    public DownloadBuilder downloadQueue;

    
    public DownloadsHost host;

    public Button startPauseButton;
    public FrameLayout nativeAdContainer;
    public AdView adView;
    public View rootView;
    public Context context;
    public HostHolder downloadsHost;
    public RecyclerView dailyList;

    public ProgressHelper progressHelper;
    public LinearLayout emptyView;


    
    public ProgressCallback callback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final ProgressAdapter getProgressAdapter() {
        // The cast relies on the adapter set in onCreateView; progressList is null until that has
        // run.
        return (ProgressAdapter) progressList.getAdapter();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        downloadItems = new ArrayList<>();
        // downloadItems ends up pointing to the singleton's downloadList rather than the empty
        // list created just above.
        downloadQueue = DownloadBuilder.getInstance(getActivity());
        downloadItems = downloadQueue.downloadList;
        // The view is inflated only once and then reused. Adapter, click listeners and visibility
        // are set only on that first pass, but downloadItems is reassigned on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_in_progress, container, false);
            progressList = rootView.findViewById(R.id.downloadsList);
            progressList.setLayoutManager(new LinearLayoutManager(getActivity()));
            progressList.setLayoutManager(new LinearLayoutManager(getActivity()));
            progressList.setAdapter(new ProgressAdapter());
            progressList.setHasFixedSize(true);

            emptyView = rootView.findViewById(R.id.imgemptyinprogress);
            nativeAdContainer = rootView.findViewById(R.id.native_downloading);
            downloadingLayout = rootView.findViewById(R.id.lldownloading);
            startPauseButton = rootView.findViewById(R.id.downloadsStartPauseButton);
            startPauseButton = rootView.findViewById(R.id.downloadsStartPauseButton);
            dailyList = rootView.findViewById(R.id.downloadsDaily);
            dailyList.setLayoutManager(new LinearLayoutManager(getActivity()));
            progressHelper = new ProgressHelper(context);
            // Starts the DelayedTask on a new background thread, only when the view is first
            // built.
            DelayedTask delayedTask = new DelayedTask(4, this);
            new Thread(delayedTask).start();

            // Initial visibility depends on whether the queue is empty; later calls reuse rootView
            // and skip this step. The empty case is updated again by startFirstDownload.
            if (downloadItems.size() > 0) {
                emptyView.setVisibility(View.INVISIBLE);
                startPauseButton.setVisibility(View.VISIBLE);


                downloadingLayout.setVisibility(View.VISIBLE);

                // Posting to the container runs the runnable on the UI thread, after the container
                // is attached.
                nativeAdContainer.post(new ShowDialogRunnable(2, this));
                startPauseButton.setVisibility(View.VISIBLE);

            }
            else if (downloadItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                startPauseButton.setVisibility(View.INVISIBLE);

                downloadingLayout.setVisibility(View.GONE);
            }

            startPauseButton.setOnClickListener(new PauseDownloadClickListener(this, 2));
        }
        // These static fields point DownloadManager at this fragment until onDestroy clears them. They are
        // set on every call, since another instance's onDestroy may have cleared them meanwhile.
        DownloadManager.progressListener = this;
        DownloadManager.statusListener = this;
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Clearing the static fields stops DownloadManager from calling into this destroyed
        // fragment.
        DownloadManager.progressListener = null;
        DownloadManager.statusListener = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Rebinds every row so progress matches the current file sizes. Without a host the
        // activity is restarted instead of updating the text. Any exception, including a failed
        // cast of host to Downloads, is only logged.
        super.onResume();

        try {
            // progressList is still null if onCreateView has not built the view yet.
            if (progressList != null) {
                progressList.getAdapter().notifyDataSetChanged();
                if (host != null) {
                    ((Downloads)host).activity.runOnUiThread(new TextUpdateRunnable(2, (Downloads)host));

                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity == null) {
                    } else {
                        mainActivity.restartActivity();
                    }
                }
            }
        }catch (Exception e){
            Log.d("TAG", "onResume: "+e);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs after onCreateView, so startPauseButton and the adapter exist, and context was set
        // in onAttach. A running service gives a pause button and spinning bars for rows with
        // unknown size; otherwise the button shows resume and isPaused is true.
        if (CommonUtils.isServiceRunning(getActivity().getApplicationContext(), DownloadManager.class)) {

            startPauseButton.setBackground(context.getDrawable(R.drawable.btndelete));
            startPauseButton.setText(R.string.pause_all);

            getProgressAdapter().isPaused = false;


            ((Downloads)downloadsHost).getActivity().runOnUiThread(((Downloads)downloadsHost).refreshRunnable);
        }
        else {

            startPauseButton.setBackground(context.getDrawable(R.drawable.btnwatch));
            startPauseButton.setText(R.string.resume_all);
            getProgressAdapter().isPaused = true;

        }
    }


    public final void startFirstDownload() {
        // The Intent object is held by the application and reused. All six extras are overwritten
        // on each call, so nothing from an earlier item remains.
        Intent downloadIntent = ((FacebookVideoDownloader) getActivity().getApplication()).downloadIntent;

        // An empty queue starts nothing and switches to the empty state, as after deleting the
        // last item at position 0.
        if (downloadItems.size() > 0) {
            DownloadInfo firstDownload = downloadItems.get(0);
            downloadIntent.putExtra("link", firstDownload.link);
            downloadIntent.putExtra("name", firstDownload.name);
            downloadIntent.putExtra("type", firstDownload.type);
            downloadIntent.putExtra("size", firstDownload.size);
            downloadIntent.putExtra("chunked", firstDownload.chunked);
            downloadIntent.putExtra("website", firstDownload.website);

            ((FacebookVideoDownloader) getActivity().getApplication()).startService(downloadIntent);



            // Button and flag changes go through runOnUiThread, so they run on the main thread
            // whichever thread calls this method.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public final void run() {

                    startPauseButton.setBackground(context.getDrawable(R.drawable.btndelete));
                    startPauseButton.setText(R.string.pause_all);

                    getProgressAdapter().isPaused = false;

                }
            });

            ((Downloads)downloadsHost).getActivity().runOnUiThread(((Downloads)downloadsHost).refreshRunnable);

        } else {

            emptyView.setVisibility(View.VISIBLE);
            startPauseButton.setVisibility(View.INVISIBLE);

            downloadingLayout.setVisibility(View.GONE);
        }
    }
}
