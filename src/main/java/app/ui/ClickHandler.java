/*
 * A single click listener serves three unrelated views, and the action code fixed at construction
 * chooses the branch. For a site tile, it turns the tile's adapter position into a site name and
 * asks the home fragment to show that site's download dialog. For an interest chip, it toggles one
 * interest in the activity's selection, up to a cap of five, and enables the next button once
 * three are chosen. In every other case it deletes a completed download's file, updates the
 * fragment's name list, empty state and saved store, and closes the confirmation dialog.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.Downloads;
import com.talvozo.allvideodownloader.download_feature.fragments.MenuItemClickListener;

import java.io.File;

import app.home.listeners.HomeFragmentCallback;
import app.home.listeners.ExternalStorageScanListener;
import binding.InterestHolder;
import toast.ToastHelper;
import util.ListFormatter;
import colors.TintHelper;

// Action 0: site tile tapped, 1: interest chip toggled, otherwise: completed download deleted.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own case. Any other value, including negatives, takes the delete
     * branch.
     */
    public final int action;
    /**
     * The type depends on the action: SiteViewHolder for 0, MainActivity for 1, and
     * MenuItemClickListener otherwise. A mismatch throws ClassCastException in onClick.
     */
    public final Object holder;
    /**
     * The type depends on the action: SiteClickListener for 0, InterestHolder for 1, and File
     * otherwise.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SocialSiteAdapter.SiteViewHolder holder = (SocialSiteAdapter.SiteViewHolder) this.holder;
                SocialSiteAdapter.SiteClickListener listener = (SocialSiteAdapter.SiteClickListener) this.payload;

                // With a null listener the tap does nothing.
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound. The
                    // dialog therefore follows the row's current position, not the item it
                    // displays.
                    int position = holder.getBindingAdapterPosition();
                    // NO_POSITION is ignored. Positions 0 to 13 map to site names, and anything
                    // above 13 does nothing.
                    if (position != RecyclerView.NO_POSITION) {
                        // Any SiteClickListener that is not a HomeFragmentCallback throws
                        // ClassCastException here.
                        HomeFragmentCallback callback = (HomeFragmentCallback) listener;

                        switch (position) {
                            case 0:
                                callback.fragment.showSiteDownloadDialog("Facebook");
                                break;
                            case 1:
                                callback.fragment.showSiteDownloadDialog("Instagram");
                                break;
                            case 2:
                                callback.fragment.showSiteDownloadDialog("Twitter");
                                break;
                            case 3:
                                callback.fragment.showSiteDownloadDialog("Tiktok");
                                break;
                            case 4:
                                callback.fragment.showSiteDownloadDialog("Linkdln");
                                break;
                            case 5:
                                callback.fragment.showSiteDownloadDialog("Threads");
                                break;
                            case 6:
                                callback.fragment.showSiteDownloadDialog("Imgur");
                                break;
                            case 7:
                                callback.fragment.showSiteDownloadDialog("Dailymotion");
                                break;
                            case 8:
                                callback.fragment.showSiteDownloadDialog("Pinterest");
                                break;
                            case 9:
                                callback.fragment.showSiteDownloadDialog("Buzz");
                                break;
                            case 10:
                                callback.fragment.showSiteDownloadDialog("IMDB");
                                break;
                            case 11:
                                callback.fragment.showSiteDownloadDialog("Bitchute");
                                break;
                            case 12:
                                callback.fragment.showSiteDownloadDialog("Ifunny");
                                break;
                            case 13:
                                callback.fragment.showSiteDownloadDialog("ESPN");
                                break;
                        }
                    }
                }
                break;
            }

            case 1: {
                MainActivity main = (MainActivity) this.holder;
                InterestHolder item = (InterestHolder) this.payload;

                // The toggle tracks one fixed key in selectedInterests, whatever text item.bollywoodChip
                // shows.
                boolean isSelected = main.selectedInterests.contains("Bollywood");

                // Deselecting is always allowed, however many interests are selected.
                if (isSelected) {
                    ListFormatter.setBackground(main, R.drawable.bg_interest_inactive, item.bollywoodChip);
                    TintHelper.applyTextColor(main, R.color.colorBlackText, item.bollywoodChip);
                    main.selectedInterests.remove("Bollywood");

                } else if (main.selectedInterests.size() < 5) {
                    ListFormatter.setBackground(main, R.drawable.bg_interest_active, item.bollywoodChip);
                    TintHelper.applyTextColor(main, R.color.whitecolor, item.bollywoodChip);
                    main.selectedInterests.add("Bollywood");

                } else {
                    // The message is simply concatenated: the two string resources with a literal
                    // "5" between them. Any spacing has to come from the resources.
                    String msg =
                            main.getString(R.string.you_can_select)
                                    + "5"
                                    + main.getString(R.string.options);

                    Toast.makeText(main, msg, Toast.LENGTH_SHORT).show();
                }

                // This runs after every tap, even a refused one. For example, deselecting when
                // three are chosen leaves 2, which dims the button and stops it from taking
                // clicks.
                if (main.selectedInterests.size() >= 3) {
                    item.nextButton.setAlpha(1.0F);
                    item.nextButton.setClickable(true);

                } else {
                    item.nextButton.setAlpha(0.5F);
                    item.nextButton.setClickable(false);
                }
                break;
            }

            default: {
                MenuItemClickListener menuListener = (MenuItemClickListener) this.holder;
                File file = (File) this.payload;
                // This is read before any change. NO_POSITION is -1, so the pos >= 0 check below
                // rejects it.
                int pos = menuListener.holder.getBindingAdapterPosition();
                boolean removed = false;

                // If the file is missing, not a regular file, or not writable, nothing is deleted.
                // The store save, listener call and dialog dismissal below still run.
                if (file.exists() && file.isFile() && file.canWrite()) {
                    // If delete returns false, the name list is left alone and no toast is shown.
                    if (file.delete()) {
                        Log.d("d_file", "onClick: file delete");
                        // Scans the deleted path with null MIME types, with
                        // ExternalStorageScanListener as the completion callback.
                        MediaScannerConnection.scanFile(
                                menuListener.holder.fragment.context,
                                new String[]{file.toString()},
                                null,
                                new ExternalStorageScanListener());

                        // This guards remove(pos) against a position that is stale or out of
                        // range, which would otherwise throw.
                        boolean isValidPosition =
                                pos >= 0
                                        && pos < menuListener.holder.fragment.fileNames.size();

                        if (isValidPosition) {
                            menuListener.holder.fragment.fileNames.remove(pos);
                            removed = true;

                            Context context = menuListener.holder.fragment.context;

                            ToastHelper.makeSuccess(
                                    context,
                                    context.getResources().getString(R.string.video_delete)).show();

                        } else {
                            // Here the file is already gone from disk but its name stays in
                            // fileNames, so the list and the storage no longer agree.
                            CompletedDownloadsFragment fragment = menuListener.holder.fragment;

                            ToastHelper.makeError(
                                    fragment.context,
                                    fragment.getResources().getString(R.string.no_download_in_progress)).show();

                            Log.e("CompletedDownloads", "Invalid index: " + pos);
                        }
                    }

                    Log.d("d_file", file.getName());

                } else {
                    Log.d("d_file", file.getName());
                }

                // This runs on every path, so an already empty list also shows the empty view and
                // hides the other two views.
                if (menuListener.holder.fragment.fileNames.size() < 1) {
                    menuListener.holder.fragment.emptyView.setVisibility(View.VISIBLE);
                    menuListener.holder.fragment.clearAllButton.setVisibility(View.GONE);
                    menuListener.holder.fragment.completedContainer.setVisibility(View.GONE);
                }

                // The store is saved whether or not anything was deleted.
                menuListener.holder.fragment.downloadsStore.save(
                        menuListener.holder.fragment.getActivity());

                // The list is told of a removed row only when the name was taken out of it.
                if (removed) {
                    // pos is the index just removed from fileNames, so the adapter's count drops
                    // by one in step with the list.
                    menuListener.holder.fragment.completedList
                            .getAdapter()
                            .notifyItemRangeRemoved(pos, 1);
                }

                ((Downloads) menuListener.holder.fragment.listener).onCompletedListChanged();
                // The dialog closes whatever the outcome, including a failed deletion.
                menuListener.holder.fragment.confirmDialog.dismiss();
            }
        }
    }

    public ClickHandler(int action, Object holder, Object payload) {
        this.action = action;
        this.holder = holder;
        this.payload = payload;
    }
}
