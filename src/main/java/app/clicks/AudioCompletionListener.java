/*
 * When playback reaches the end, returns the AudioPlayer screen to its start state: progress bar
 * and elapsed time at zero, play icon shown and the music animation stopped, ready for the next
 * play tap.
 */
package app.clicks;

import android.media.MediaPlayer;

import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.R;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer audioPlayer;

    public AudioCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        audioPlayer.seekBar.setProgress(0);
        audioPlayer.currentTimeView.setText(AudioPlayer.formatTime(0));
        audioPlayer.playPauseButton.setImageResource(R.drawable.btn_play);
        // musicIcon is paused after the play icon is restored.
        audioPlayer.musicIcon.pauseAnimation();
    }
}
