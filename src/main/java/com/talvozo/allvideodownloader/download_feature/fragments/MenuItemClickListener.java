/*
 * Handles the three row-menu actions on a completed download, each rebuilding the file from the
 * holder's base name and extension. Delete builds a confirm dialog on the fragment and shows it
 * either at once or only after an interstitial closes, with the static AdState counter deciding
 * which and when an ad load starts. Rename opens a dialog prefilled with the base name and leaves
 * the renaming to RenameConfirmClickListener. Share sends a FileProvider content URI through a
 * chooser. Any other menu item returns false, so it is not consumed here.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import app.ui.ClickHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import app.clicks.DialogDismissClickListener;
import app.clicks.MultiActionClickListener;
import app.home.listeners.RenameConfirmClickListener;

import ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.R;

import java.io.File;

import adstate.AdState;

import toast.ToastHelper;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Gives access to the row's base name and extension and, through its fragment field, to the
     * fragment's context, dialog and ad manager.
     */
    public final CompletedDownloadsFragment.CompletedViewHolder holder;

    public MenuItemClickListener(CompletedDownloadsFragment.CompletedViewHolder holder) {
        this.holder = holder;
    }

    @Override public boolean onMenuItemClick(MenuItem item) {

        /*-----------------------------code for delete item from completed list-----------------------*/

        if (item.getItemId() == R.id.download_delete) {

            // Built now and handed to the delete button's ClickHandler, so the dialog deletes the
            // file this row showed when its menu was used.
            File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), holder.fileBaseName + "." + holder.fileExtension);

            holder.fragment.confirmDialog = new Dialog(holder.fragment.context);
            // The dialog can only be closed by its own buttons, not by back or an outside tap.
            holder.fragment.confirmDialog.setCancelable(false);
            holder.fragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.fragment.confirmDialog.setContentView(R.layout.deletedilouge);

            holder.fragment.confirmDialog.findViewById(R.id.btnno).setOnClickListener(new MultiActionClickListener(2,this));

            // The delete button gets code 2, this listener and the file.
            holder.fragment.confirmDialog.findViewById(R.id.btndelete).setOnClickListener(new ClickHandler(2,this,file));

            holder.fragment.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Ad pacing works on adCounter. When the count is a multiple of 3 and an ad is
            // loaded, the ad shows first and the dialog opens only from onAdDismissedFullScreenContent. Otherwise the
            // count goes up, and an ad load starts on even counts. Starting from 1: count 2 loads
            // and becomes 3, then the next click tries the ad. If no ad is loaded at a multiple of
            // 3, the count moves on too.
            if (AdState.adCounter % 3 == 0) {

                if (AdManager.interstitialAd != null) {
                    AdState.adShowing = true;
                    // The callback is set right after show() is called; the dialog waits for the
                    // dismissed callback instead of opening here.
                    AdManager.interstitialAd.show(holder.fragment.getActivity());
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdState.adShowing = false;
                            AdState.adCounter = 1;
                            AdManager.interstitialAd = null;
                            holder.fragment.confirmDialog.show();

                            holder.fragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("TAG", "The ad failed to show.");
                            // A failed show takes the same path as a closed ad, so the counter
                            // still resets and the confirm dialog still opens.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                        }
                    });

                    // Returns before the code below, so the dialog is not shown twice.
                    return true;
                }
                // Reached only when the count is a multiple of 3 but no ad is loaded, so the next
                // click falls into the other branch.
                AdState.adCounter++;
            } else {

                if (AdState.adCounter % 2 == 0) {

                    holder.fragment.adManager.loadAd();

                }

                AdState.adCounter++;
            }

            holder.fragment.confirmDialog.show();
            // The full-width layout is applied again after show(), as the ad callback also does.
            holder.fragment.confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            return true;
        }

        /*-----------------------------code for rename item-------------------------------------------------------------*/

        if (item.getItemId() == R.id.download_rename) {

            AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.context);
            // Created before its view is set, so the custom layout is attached with setView on the
            // dialog itself.
            AlertDialog dialog = builder.create();
            View renameView = LayoutInflater.from(holder.fragment.context).inflate(R.layout.renamediloge, null, false);
            dialog.setView(renameView);

            dialog.setCancelable(false);

            EditText nameInput = renameView.findViewById(R.id.etrenametext);
            // Only the base name is offered for editing; the extension stays in the holder.
            nameInput.setText(holder.fileBaseName);

            renameView.findViewById(R.id.btnno).setOnClickListener(new DialogDismissClickListener(dialog,1));

            renameView.findViewById(R.id.btnrename).setOnClickListener(new RenameConfirmClickListener(this,nameInput,dialog));

            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            return true;

        }
        /*--------------------------------------code for share item--------------------------------------------------*/

        if (item.getItemId() == R.id.download_share) {

            File file = new File(new File(FacebookVideoDownloader.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Quality"), holder.fileBaseName + "." + holder.fileExtension);

            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, so this relies on Movies/Quality being among them.
            Uri uri = FileProvider.getUriForFile(holder.fragment.getActivity(), "com.talvozo.allvideodownloader.fileprovider", file);
            if (uri != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Lets the receiving app read the content URI without storage permission.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    // If no app can take the chooser, a no-app toast is shown instead.
                    holder.fragment.startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException ex) {
                    ToastHelper.makeText(holder.fragment.context,holder.fragment.getResources().getString(R.string.no_app_available)).show();
                }
            }

            return true;

        } else
            return false;

    }

}
