/*
 * Confirms the rename of a completed download from the text typed into a dialog. The text is cut
 * to 80 characters and given an underscore and a timestamp suffix. The result is then checked
 * case-insensitively against the fragment's file names with .mp4 appended. If there is no clash,
 * the file in the Quality folder is renamed. Only when that succeeds are the list entry, the saved
 * store, the media scanner and the adapter row updated. The dialog closes after any rename attempt
 * and stays open on an empty name or a clash.
 */
package app.home.listeners;

import android.app.AlertDialog;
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

public final class RenameConfirmClickListener implements View.OnClickListener {
    public final MenuItemClickListener menuItemClickListener;
    public final AlertDialog dialog;
    public final EditText input;

    public RenameConfirmClickListener(MenuItemClickListener menuItemClickListener, EditText editText, AlertDialog alertDialog) {
        this.menuItemClickListener = menuItemClickListener;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Toast toast;
        Toast messageToast;
        String enteredName = input.getText().toString();
        // The suffix is built with the device locale at one-second resolution, so the same text
        // renamed twice within one second yields the same name.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Text made only of whitespace counts as empty. Non-empty text is not trimmed, so leading
        // and trailing spaces stay in the new name.
        if (enteredName.trim().isEmpty()) {
            CompletedDownloadsFragment completedFragment = menuItemClickListener.holder.fragment;
            messageToast = ToastHelper.makeError(completedFragment.context, completedFragment.getResources().getString(R.string.please_enter_name));
        } else {
            // Longer text is cut to its first 80 characters. With the underscore and the
            // 15-character timestamp, a 100-character entry becomes a 96-character base name.
            if (enteredName.length() > 80) {
                enteredName = enteredName.substring(0, Math.min(enteredName.length(), 80));
            }
            String newName = enteredName + "_" + format;
            CompletedDownloadsFragment completedFragment = menuItemClickListener.holder.fragment;
            boolean exists = false;
            int i = 0;
            while (true) {
                if (i >= completedFragment.fileNames.size()) {
                    break;
                }
                String existingName = completedFragment.fileNames.get(i);
                String newFileName = newName + ".mp4";
                Log.d("name", "oldname: " + existingName);
                Log.d("name", "newname: " + newName);
                // Case is ignored, so names that differ only in letter case count as the same, and
                // the loop stops at the first match.
                if (existingName.toLowerCase().equals(newFileName.toLowerCase())) {
                    exists = true;
                    break;
                }
                i++;
            }
            if (!exists) {
                File file = new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality");
                File newFile = new File(file, newName + "." + menuItemClickListener.holder.fileExtension);
                File oldFile = new File(file, menuItemClickListener.holder.fileBaseName + "." + menuItemClickListener.holder.fileExtension);
                // renameTo reports failure by returning false, and in that case no list, store or
                // adapter state is changed.
                if (oldFile.renameTo(newFile)) {
                    CompletedViewHolder completedViewHolder = menuItemClickListener.holder;
                    // The entry at the holder's adapter position is replaced in place, so the other
                    // rows keep their indexes.
                    completedViewHolder.fragment.fileNames.set(completedViewHolder.getAdapterPosition(), newName + "." + menuItemClickListener.holder.fileExtension);
                    // The in-place change to fileNames is saved through downloadsStore right after
                    // it is made.
                    completedFragment.downloadsStore.save(completedFragment.getActivity());
                    MediaScannerConnection.scanFile(completedFragment.context, new String[]{oldFile.toString()}, null, new ExternalStorageScanListener());
                    // Only the one renamed row is redrawn, at the holder's current adapter
                    // position.
                    completedFragment.completedList.getAdapter().notifyItemRangeChanged(menuItemClickListener.holder.getAdapterPosition(), 1);
                    Context context = completedFragment.context;
                    toast = ToastHelper.makeSuccess(context, context.getResources().getString(R.string.video_rename));
                } else {
                    toast = ToastHelper.makeError(completedFragment.context, completedFragment.getResources().getString(R.string.failed_invalid_filename));
                }
                toast.show();
                dialog.dismiss();
                return;
            }
            // Reached only on a name clash; the warning is shown and the dialog stays open for
            // another try.
            messageToast = ToastHelper.makeWarning(completedFragment.context, completedFragment.getResources().getString(R.string.name_already_exist));
        }
        messageToast.show();
    }
}
