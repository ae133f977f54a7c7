package app.home.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment.CompletedViewHolder;
import com.talvozo.allvideodownloader.download_feature.fragments.MenuItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import toast.ToastHelper;

/**
 * Confirms a rename from the dialog. It appends a timestamp, rejects duplicate names, renames the
 * file on disk, and then updates the list, the store, the media scanner and the adapter.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {
    public final MenuItemClickListener callback;
    public final AlertDialog dialog;
    public final EditText input;

    public RenameConfirmClickListener(MenuItemClickListener menuItemClickListener, EditText editText, AlertDialog alertDialog) {
        this.callback = menuItemClickListener;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Toast toast;
        Toast messageToast;
        MenuItemClickListener menuItemClickListener = this.callback;
        EditText editText = this.input;
        Dialog dialog = this.dialog;
        menuItemClickListener.getClass();
        String enteredName = editText.getText().toString();
        // The stamp adds an underscore plus 15 characters. For example, "clip" becomes "clip_"
        // followed by eight date digits, "_" and six time digits.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // A blank or whitespace-only name shows an error and leaves the dialog open.
        if (enteredName.trim().isEmpty()) {
            CompletedDownloadsFragment completedDownloadsFragment = menuItemClickListener.holder.fragment;
            messageToast = ToastHelper.makeError(completedDownloadsFragment.context, completedDownloadsFragment.getResources().getString(R.string.please_enter_name));
        } else {
            if (enteredName.length() > 80) {
                enteredName = enteredName.substring(0, Math.min(enteredName.length(), 80));
            }
            String newName = enteredName + "_" + format;
            CompletedDownloadsFragment completedDownloadsFragment2 = menuItemClickListener.holder.fragment;
            boolean exists = false;
            int i = 0;
            while (true) {
                if (i >= completedDownloadsFragment2.fileNames.size()) {
                    break;
                }
                String existingName = completedDownloadsFragment2.fileNames.get(i);
                String newFileName = newName + ".mp4";
                Log.d("name", "oldname: " + existingName);
                Log.d("name", "newname: " + newName);
                // The match is case-insensitive, and the first matching entry in fileNames stops
                // the scan.
                if (existingName.toLowerCase().equals(newFileName.toLowerCase())) {
                    exists = true;
                    break;
                }
                i++;
            }
            // The file is renamed on disk first. The in-memory list changes only if renameTo
            // succeeds.
            if (!exists) {
                File file = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
                File file2 = new File(file, newName + "." + menuItemClickListener.holder.fileExtension);
                File file3 = new File(file, menuItemClickListener.holder.fileBaseName + "." + menuItemClickListener.holder.fileExtension);
                // renameTo returns false rather than throwing, so a failed rename leaves fileNames
                // untouched and shows an error toast.
                if (file3.renameTo(file2)) {
                    CompletedViewHolder completedViewHolder = menuItemClickListener.holder;
                    // The entry at the index from holder.c() is replaced in place, so the other
                    // rows keep their indexes.
                    completedViewHolder.fragment.fileNames.set(completedViewHolder.getAdapterPosition(), newName + "." + menuItemClickListener.holder.fileExtension);
                    completedDownloadsFragment2.downloadsStore.save(completedDownloadsFragment2.getActivity());
                    MediaScannerConnection.scanFile(completedDownloadsFragment2.context, new String[]{file3.toString()}, null, new ExternalStorageScanListener());
                    completedDownloadsFragment2.completedList.getAdapter().notifyItemRangeChanged(menuItemClickListener.holder.getAdapterPosition(), 1);
                    Context context = completedDownloadsFragment2.context;
                    toast = ToastHelper.makeSuccess(context, context.getResources().getString(R.string.video_rename));
                } else {
                    CompletedDownloadsFragment completedDownloadsFragment3 = menuItemClickListener.holder.fragment;
                    toast = ToastHelper.makeError(completedDownloadsFragment3.context, completedDownloadsFragment3.getResources().getString(R.string.failed_invalid_filename));
                }
                // The dialog closes whether the rename succeeded or failed. Only a blank or
                // duplicate name keeps it open.
                toast.show();
                dialog.dismiss();
                return;
            }
            // For a duplicate name, warn and leave the dialog open for another try.
            CompletedDownloadsFragment completedDownloadsFragment4 = menuItemClickListener.holder.fragment;
            messageToast = ToastHelper.makeWarning(completedDownloadsFragment4.context, completedDownloadsFragment4.getResources().getString(R.string.name_already_exist));
        }
        messageToast.show();
    }
}
