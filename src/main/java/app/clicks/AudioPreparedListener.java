/*
 * Starts playback once the AudioPlayer's MediaPlayer is prepared and switches the screen to its
 * playing state with the pause icon and running animation.
 */
package app.clicks;

import android.media.MediaPlayer;

import com.talvozo.allvideodownloader.AudioPlayer;
import com.talvozo.allvideodownloader.R;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer audioPlayer;

    public AudioPreparedListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        audioPlayer.mediaPlayer.start();
        audioPlayer.playPauseButton.setImageResource(R.drawable.pause_btn);
        audioPlayer.musicIcon.resumeAnimation();
        // Runs after start so progress updates begin while the player is already playing.
        audioPlayer.updateProgress();
    }
}
