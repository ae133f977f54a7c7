/*
 * Plays one audio item named by the launching intent's "uri" and "name" extras, with a seek bar,
 * elapsed and total time labels, and a play/pause button. onCreate builds a prepared MediaPlayer,
 * sets the seek bar's range to the track length in milliseconds, and invokes AudioPreparedListener
 * on the player directly. updateProgress copies the player's position to the seek bar and the
 * elapsed label, and reschedules itself each second on the main-thread handler while playing.
 * onStop pauses playback and records the position, and onDestroy releases the player.
 */
package com.talvozo.allvideodownloader;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import base.HostActivity;

import app.task.AdSetupRunnable;

import adstate.AdState;
import app.clicks.AudioCompletionListener;
import app.clicks.AudioPreparedListener;
import app.clicks.NavigationClickListener;
import app.clicks.OptionsClickListener;

public class AudioPlayer extends HostActivity {
    public ImageView playPauseButton;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView currentTimeView, totalTimeView;
    /**
     * Bound to the main looper, so the progress updates it runs can touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String audioUri;
    /**
     * Milliseconds into the track, captured when onStop pauses playback.
     */
    public int pausedPosition;
    public LottieAnimationView musicIcon;
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Integer division drops partial seconds, and minutes are not wrapped into hours: 125432 ms
     * gives 125 s, which is 2 min 5 s, "2:05"; 3725000 ms gives "62:05".
     */
    public static String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        Intent intent = getIntent();
        // The intent must carry a "uri" extra, since it is parsed directly below.
        audioUri = intent.getStringExtra("uri");
        String audioName = intent.getStringExtra("name");
        // MediaPlayer.create returns an already-prepared player, which makes getDuration below
        // valid (and AudioPreparedListener is run directly below). It returns null if the source
        // cannot be opened.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(audioUri));

        TextView nameView = findViewById(R.id.tv_audio_name);
        nameView.setText(audioName);

        seekBar = findViewById(R.id.seekBar);
         musicIcon = findViewById(R.id.ic_music);
        currentTimeView = findViewById(R.id.textCurrentTime);
        totalTimeView = findViewById(R.id.textTotalTime);
        playPauseButton = findViewById(R.id.audio_play_pause);
        ImageView backButton = findViewById(R.id.btnbacktodownloads);

        backButton.setOnClickListener(new NavigationClickListener(0, this));
        adContainer = findViewById(R.id.adaptive_bannerAudio);
        if (AdState.isPurchased) {
            RelativeLayout adLayout = findViewById(R.id.rr_ad_layout_audio);
            adLayout.setVisibility(View.GONE);


        } else {
            // Posting runs the ad setup on a later pass of the main loop, after the content view
            // set above has been attached.
            adContainer.post(new AdSetupRunnable(2, this));

        }


        // A source that cannot be opened leaves no player: nothing below can run, and only the back
        // button works.
        if (mediaPlayer == null) {
            return;
        }
        int duration = mediaPlayer.getDuration();
        // With max equal to the duration, progress values are milliseconds, so a 90000 ms track
        // gives max 90000 and a total label of "1:30".
        seekBar.setMax(duration);
        totalTimeView.setText(formatTime(duration));
        mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        new AudioPreparedListener(this).onPrepared(mediaPlayer);

        // Listen for slider changes
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress's own setProgress calls also reach this listener; without the
                // check, the player would seek to its current position every second.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    currentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Called when the user starts touching the slider
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Called when the user stops touching the slider
            }
        });

        playPauseButton.setOnClickListener(new OptionsClickListener(0, this));

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a source that never opened and a second destroy after release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void onStop() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // The position is read after pausing so it matches where playback stopped, and the
                // icon and animation are switched so the screen shows the paused state on return.
                pausedPosition = mediaPlayer.getCurrentPosition();
                playPauseButton.setImageResource(R.drawable.btn_play);
                musicIcon.pauseAnimation();
                Log.d("chk_audio", "onCreate: if");
            }
        }
        super.onStop();
    }


    /**
     * Reads the position twice, once for the bar and once for the label, both in milliseconds.
     */
    public final void updateProgress() {
        if (mediaPlayer != null) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            currentTimeView.setText(formatTime(mediaPlayer.getCurrentPosition()));
        }

        // The loop reschedules only while playing, so after a pause or completion it stops, and
        // whoever resumes playback must call this again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            handler.postDelayed(AudioPlayer.this::updateProgress, 1000);
        }
    }



}
