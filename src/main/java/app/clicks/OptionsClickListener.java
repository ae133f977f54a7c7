/*
 * Handles option clicks whose meaning depends on actionType, casting target to match: 0 toggles
 * AudioPlayer playback, 1 opens a web URI with ACTION_VIEW, 2 asks before deleting all completed
 * downloads, 3 asks before cancelling one in-progress download, and any other value stamps a
 * RenameDialog's name and submits it. Both delete flows refuse to open while the DownloadManager
 * service runs and show a toast instead. The delete-all flow also advances the shared
 * AdState.adCounter and may show the shared interstitial in place of the dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;
import com.talvozo.allvideodownloader.download_feature.fragments.CompletedDownloadsFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadsInProgressFragment.ProgressViewHolder;
import com.talvozo.allvideodownloader.download_feature.fragments.DeleteDownloadListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.home.listeners.DeleteAdCallback;
import app.home.listeners.DeleteAllClickListener;
import toast.ToastHelper;
import adstate.AdState;
import utils.CommonUtils;
import utils.RenameDialog;

public final class OptionsClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public OptionsClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AudioPlayer audioPlayer = (AudioPlayer) target;
                // With no MediaPlayer, the click does nothing.
                if (audioPlayer.mediaPlayer != null) {
                    if (audioPlayer.mediaPlayer.isPlaying()) {
                        audioPlayer.mediaPlayer.pause();
                        // The position is saved on pause and passed to seekTo on resume, so
                        // playback continues from where it stopped.
                        audioPlayer.pausedPosition = audioPlayer.mediaPlayer.getCurrentPosition();
                        audioPlayer.playPauseButton.setImageResource(R.drawable.btn_play);
                        audioPlayer.musicIcon.pauseAnimation();
                        Log.d("chk_audio", "onCreate: if");
                    } else {
                        audioPlayer.mediaPlayer.seekTo(audioPlayer.pausedPosition);
                        audioPlayer.mediaPlayer.start();
                        audioPlayer.playPauseButton.setImageResource(R.drawable.pause_btn);
                        audioPlayer.musicIcon.resumeAnimation();
                        // Restarts progress updates, as AudioPreparedListener does after the first
                        // start.
                        audioPlayer.updateProgress();
                        Log.d("chk_audio", "onCreate: else");
                    }
                }
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The Intent names no target package, so the system picks an activity that handles
                // ACTION_VIEW for this URI.
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                mainActivity.startActivity(intent);
                break;
            case 2:
                CompletedDownloadsFragment completedDownloadsFragment = (CompletedDownloadsFragment) target;
                if (CommonUtils.isServiceRunning(completedDownloadsFragment.getActivity().getApplicationContext(), DownloadManager.class)) {
                    ToastHelper.makeText(completedDownloadsFragment.context, completedDownloadsFragment.getResources().getString(R.string.some_downloading_in_progress)).show();
                } else {
                    // Stored on the fragment rather than in a local so that
                    // FragmentActionClickListener's default branch can dismiss it from the No
                    // button.
                    completedDownloadsFragment.confirmDialog = new Dialog(completedDownloadsFragment.context);
                    completedDownloadsFragment.confirmDialog.setContentView(R.layout.deletedilouge);

                    TextView tvTitle = completedDownloadsFragment.confirmDialog.findViewById(R.id.deletetext);
                    TextView btnDelete = completedDownloadsFragment.confirmDialog.findViewById(R.id.btndelete);

                    btnDelete.setText(R.string.delete_all);
                    tvTitle.setText(R.string.delete_all_videos);

                    completedDownloadsFragment.confirmDialog.setCancelable(false);

                    completedDownloadsFragment.confirmDialog.findViewById(R.id.btnno)
                            .setOnClickListener(new FragmentActionClickListener(2, completedDownloadsFragment));

                    completedDownloadsFragment.confirmDialog.findViewById(R.id.btndelete)
                            .setOnClickListener(new DeleteAllClickListener(completedDownloadsFragment, 0));

                    // Ad pacing example: counter 4 loads an ad and becomes 5; counter 5 only
                    // becomes 6. Counter 6 with an interstitial loaded shows it and returns.
                    // Counter 6 without one shows the dialog and becomes 7.
                    int adCounter = AdState.adCounter;
                    // More traces: counter 0 or 3 with no interstitial loaded shows the dialog and
                    // becomes 1 or 4; counter 8 loads an ad and becomes 9; counter 7 only becomes
                    // 8. Multiples of 3 never load an ad, because they are checked first.
                    if (adCounter % 3 == 0) {
                        if (ads.AdManager.interstitialAd != null) {
                            // On this path the dialog is not shown here and adCounter is not
                            // advanced, so the next click sees the same counter value.
                            AdState.adShowing = true;
                            ads.AdManager.interstitialAd.show(completedDownloadsFragment.getActivity());
                            ads.AdManager.interstitialAd.setFullScreenContentCallback(new DeleteAdCallback(completedDownloadsFragment));
                            return;
                        }
                        AdState.adCounter++;
                    } else {
                        if (adCounter % 2 == 0) {
                            completedDownloadsFragment.adManager.loadAd();
                        }
                        AdState.adCounter++;
                    }

                    completedDownloadsFragment.confirmDialog.show();
                    completedDownloadsFragment.confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    completedDownloadsFragment.confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                break;
            case 3:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) target;
                if (CommonUtils.isServiceRunning(progressViewHolder.fragment.getActivity().getApplicationContext(), DownloadManager.class)) {
                    DownloadsInProgressFragment downloadsFragment = progressViewHolder.fragment;
                    ToastHelper.makeWarning(downloadsFragment.context, downloadsFragment.getResources().getString(R.string.please_pause_the_downloading)).show();
                } else {
                    // A new dialog is built on each click and handed to both button listeners;
                    // DeleteDownloadListener also receives the view holder.
                    Dialog dialog = new Dialog(progressViewHolder.fragment.context);
                    dialog.setContentView(R.layout.deletedilouge);
                    TextView tvInfo = dialog.findViewById(R.id.deletetext);
                    TextView btnYes = dialog.findViewById(R.id.btndelete);
                    TextView btnNo = dialog.findViewById(R.id.btnno);
                    btnYes.setText(progressViewHolder.fragment.getString(R.string.delete));
                    // Both button labels are set here, overriding the shared deletedilouge layout,
                    // which case 2 also uses.
                    btnNo.setText(R.string.no);
                    tvInfo.setText(R.string.cancel_the_downloading);
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.btnno).setOnClickListener(new ShareMenuClickListener(dialog, 4));
                    dialog.findViewById(R.id.btndelete).setOnClickListener(new DeleteDownloadListener(progressViewHolder, dialog));
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            default:
                RenameDialog renameDialog = (RenameDialog) target;
                String newFileName = renameDialog.nameInput.getText().toString();
                // The pattern yields 15 characters, so with the underscore the suffix adds 16: a
                // name such as clip becomes clip_ followed by the 15-character stamp, 20
                // characters in all.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                Log.d("chkdate", "RenameDialog: " + timeStamp);

                // Trace: a 60- or 75-character name keeps its length, while a 100-character name
                // is cut to 80 before the stamp, giving 96. Both branches append the same stamp.
                if (newFileName.length() > 70) {
                    // Truncate long names to at most 80 characters
                    newFileName = newFileName.substring(0, Math.min(newFileName.length(), 80));
                    newFileName = newFileName + "_" + timeStamp;
                } else {
                    newFileName = newFileName + "_" + timeStamp;
                }
                // onNameEntered receives the stamped name, never the raw input.
                renameDialog.onNameEntered(newFileName);
                break;
        }
    }
}
