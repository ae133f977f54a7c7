/*
 * Shows finished downloads as a vertical list whose rows are file names kept by DownloadsStore,
 * each resolved to a file in the app's external Movies directory under Quality. onCreateView binds
 * the list to the store's own entries list, so a name removed in onResume or during binding is
 * removed from the store too, and the store is then saved. Each row shows the base name and, when
 * the file exists, its size and modification time, plus a thumbnail or audio icon. Each row hands
 * its menu and play area, and the fragment itself, to listener classes in app.clicks.
 * deleteRecursively removes a file tree and asks the media scanner to rescan each removed child.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.format.Formatter;
import android.util.Log;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DownloadClickListener;
import app.clicks.MainBaseFragment;
import app.clicks.OptionsClickListener;
import app.clicks.ShareMenuClickListener;
import app.clicks.ToolbarClickListener;
import app.home.listeners.ExternalStorageScanListener;

import ads.AdManager;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import thumbnails.ThumbnailCache;

import storage.DownloadsStore;

/**
 * Inflates its views once and keeps them in rootView; the public fields are read and set from
 * outside, for example by MenuItemClickListener through the holder's fragment field.
 */
public class CompletedDownloadsFragment extends MainBaseFragment implements DownloadsInProgressFragment.ProgressCallback {

    public static final int DEFAULT_POSITION = 0;


    /**
     * Has no methods; a listener that is set must in fact be a Downloads, because onResume and the
     * binding code cast it to call onCompletedListChanged.
     */
    public interface OnCompletedChangeListener {
    }


    public AdManager adManager;
    public OnCompletedChangeListener listener;
    /**
     * After onCreateView this is the very list object held in downloadsStore.entries, not a copy,
     * so removing from it edits the store before save() persists it.
     */
    public ArrayList<String> fileNames = new ArrayList<>();
    public RecyclerView completedList;
    public DownloadsStore downloadsStore;
    public Context context;
    public Button clearAllButton;

    /**
     * Replaced by each delete request from a row menu; it opens either at once or after an
     * interstitial closes.
     */
    public Dialog confirmDialog;
    public LinearLayout emptyView;
    public FrameLayout nativeAdContainer;
    public View rootView;
    /**
     * Keyed by a file's absolute path; a hit skips starting a new thumbnail task.
     */
    public ThumbnailCache thumbnailCache = new ThumbnailCache();
    public LinearLayout completedContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // A builder with no detections set, so any VM policy in force before is replaced by an
        // empty one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // context is set in onAttach, which the framework runs before onCreateView, so it is not
        // null here.
        adManager = new AdManager(context);
        downloadsStore = DownloadsStore.getInstance(getActivity());
        fileNames = downloadsStore.entries;

        // Views are built only for the first call; later calls return the same tree with its
        // adapter and listeners already attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.downloads_completed, container, false);
            completedList = rootView.findViewById(R.id.downloadsCompletedList);
            clearAllButton = rootView.findViewById(R.id.clearAllFinishedButton);
            emptyView = rootView.findViewById(R.id.imgemptycompleted);
            Button goToFolderButton = rootView.findViewById(R.id.goToFolder);
            completedList.setAdapter(new CompletedDownloadsAdapter());
            completedList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            completedList.setHasFixedSize(true);
            completedContainer = rootView.findViewById(R.id.llcompleted);
            nativeAdContainer = rootView.findViewById(R.id.native_completed);
            View displayView;
            // With three names only the empty view is hidden; with none, the empty view shows
            // while the clear-all button and the list container are hidden.
            if (fileNames.size() > 0) {
                displayView = emptyView;
            } else {
                emptyView.setVisibility(View.VISIBLE);
                clearAllButton.setVisibility(View.GONE);
                displayView = completedContainer;
            }
            displayView.setVisibility(View.GONE);

            // Both buttons pass this fragment to listener classes, which act on it through its
            // public fields.
            clearAllButton.setOnClickListener(new OptionsClickListener(2,this));

            goToFolderButton.setOnClickListener(new ShareMenuClickListener(CompletedDownloadsFragment.this,1));
        }


        return rootView;

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Missing names are gathered first and removed afterwards, since removing from fileNames
        // while the for-each loop walks it would throw ConcurrentModificationException.
        ArrayList<String> itemsToRemove = new ArrayList<>();

        for (String fileName : fileNames) {
            File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), fileName);
            if (!file.exists())
                itemsToRemove.add(fileName);
        }

        for (String fileName : itemsToRemove)
            fileNames.remove(fileName);

        completedList.getAdapter().notifyDataSetChanged();
        // Saves on every resume, even when no name was removed.
        downloadsStore.save(FacebookVideoDownloader.instance.getApplicationContext());


        // With no listener set, the activity is restarted instead so it is rebuilt from its own
        // intent.
        if (listener != null) {
            Downloads downloads = (Downloads) listener;
            downloads.onCompletedListChanged();
        } else {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                // From Android Q up the current intent is started again with transitions turned
                // off on both sides; below Q the activity is finished first and then the same
                // intent is started from the fragment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mainActivity.overridePendingTransition(0, 0);
                    mainActivity.startActivity(mainActivity.getIntent());
                    mainActivity.overridePendingTransition(0, 0);

                } else {
                    Intent intent = mainActivity.getIntent();
                    mainActivity.finish();
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later use by onCreateView, the view holders and the dialogs built in
        // MenuItemClickListener.
        this.context = context;
    }

    /**
     * Reads fileNames directly for both count and rows, so any change to that list needs a
     * notifyDataSetChanged call to show.
     */
    public final class CompletedDownloadsAdapter extends RecyclerView.Adapter<CompletedViewHolder> {


        @Override
        public CompletedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.downloads_completed_item, parent, false);
            return new CompletedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CompletedViewHolder holder, int position) {

            String fileName = fileNames.get(position);
            // Splits at the last dot, so each name must contain one: "a.b.mp4" gives base "a.b"
            // and extension "mp4", while a name with no dot makes substring throw.
            holder.fileBaseName = fileName.substring(0, fileName.lastIndexOf("."));
            holder.fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            Log.d("click_chk", "bind: " + holder.fileExtension);
            holder.nameView.setText(holder.fileBaseName);
            File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), fileName);
            if (file.exists()) {
                String size = Formatter.formatFileSize(getActivity(), file.length());
                holder.sizeView.setText(size);
            } else {
                // The file is gone: drop it from the stored list once the list has finished laying
                // out, since the list may not shrink while it binds its rows
                completedList.post(new Runnable() {
                    @Override
                    public final void run() {
                        fileNames.remove(fileName);
                        completedList.getAdapter().notifyDataSetChanged();
                        // Persists the shortened list right away, as onResume does.
                        downloadsStore.save(getActivity());
                        if (listener != null) {
                            ((Downloads) listener).onCompletedListChanged();
                        }
                    }
                });
            }
            // Date.toString yields weekday, month and day in its first ten characters and the time
            // as HH:mm:ss at characters 11 to 18, so the text shows day and time with spaces
            // between and drops zone and year.
            if (file.exists()) {
                String modified = new Date(file.lastModified()).toString();
                String dateText = modified.substring(0, Math.min(modified.length(), 10)) + "        "
                        + modified.substring(11, Math.min(modified.length(), 19));
                holder.dateView.setText(dateText);
            }
            int backgroundResource;
            // The match is exact and case-sensitive: "mp3" gets the audio icon with no thumbnail,
            // while "MP3" or any other extension takes the video path.
            if (Objects.equals(holder.fileExtension, "mp3")) {
                backgroundResource = R.drawable.ic_mp3;
            } else {
                // The tag is set to the path before the thumbnail task starts.
                holder.thumbnailView.setTag(file.getAbsolutePath());
                String absolutePath = file.getAbsolutePath();
                // On a miss a ThumbnailTask is started for this image view and path; on a hit the
                // cached value is cast to Bitmap and shown at once.
                if (thumbnailCache.cache.get(absolutePath) == null) {
                    thumbnailCache.new ThumbnailTask(holder.thumbnailView, absolutePath).execute(absolutePath);
                } else {
                    holder.thumbnailView.setImageBitmap((Bitmap) thumbnailCache.cache.get(absolutePath));
                }
                backgroundResource = R.drawable.ic_play;
            }
            holder.thumbnailView.setBackgroundResource(backgroundResource);
        }

        @Override
        public int getItemCount() {
            Log.d("size", "getItemCount: " + fileNames.size());
            return fileNames.size();

        }

    }

    /**
     * Each holder keeps the split name of its row, filled again on every bind, which the menu and
     * play listeners read to rebuild the file path.
     */
    public final class CompletedViewHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {

        public static final int DEFAULT_FLAG = 0;
        public String fileBaseName;
        public String fileExtension;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView thumbnailView;
        public ConstraintLayout playLayout;
        // Enclosing fragment, used by the menu and ad callback classes
        public final CompletedDownloadsFragment fragment = CompletedDownloadsFragment.this;

        public CompletedViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.downloadCompletedName);
            sizeView = itemView.findViewById(R.id.downloadCompletedSize);
            dateView = itemView.findViewById(R.id.downloadCompleteddate);
            thumbnailView = itemView.findViewById(R.id.downloadThumnail);
            playLayout = itemView.findViewById(R.id.constraintplay);


            try {
                // The popup uses the app theme by wrapping the fragment's context rather than the
                // raw context.
                final Context wrapper = new ContextThemeWrapper(context, R.style.AppTheme);
                final PopupMenu popupMenu = new PopupMenu(wrapper, itemView, Gravity.END);

                popupMenu.getMenuInflater().inflate(R.menu.download_menu, popupMenu.getMenu());

                // The row's menu button gets a ToolbarClickListener with code 1 and this holder.
                itemView.findViewById(R.id.download_menu).setOnClickListener(new ToolbarClickListener(1,this));

                itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            // Tapping the play area hands this holder to DownloadClickListener with code 3.
            playLayout.setOnClickListener(new DownloadClickListener(3,this));

        }

        @Override
        public void onGlobalLayout() {

        }

    }

    /**
     * Depth-first: a directory's children are removed before the directory itself, since
     * File.delete does not remove a directory that still has entries.
     */
    public final void deleteRecursively(File file) {

        if (file.isDirectory()) {
            for (File childFile : file.listFiles()) {
                deleteRecursively(childFile);
                // Each child path is scanned after its deletion, so the media store can catch up
                // with the removal; the top-level file is not scanned here.
                MediaScannerConnection.scanFile(context, new String[]{childFile.getAbsolutePath()}, null, new ExternalStorageScanListener());
            }
        }

        file.delete();
    }

}
