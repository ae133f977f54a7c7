/*
 * Runs the video player and the audio player on a generated WAV clip and checks playback, pausing,
 * seeking, the quality sheet, a download behind a failing interstitial, and the audio banner for
 * free and premium users. wav writes a one-second file into the cache directory; until polls a
 * condition while advancing the main looper so the players' callbacks can arrive. The @After hook
 * clears the static ad and purchase fields, since individual tests set them.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ads.AdManager;
import adstate.AdState;

/** The video player (ExoPlayer) and the audio player (MediaPlayer), as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        AdState.isPurchased = false;
        AdManager.interstitialAd = null;
        AdState.adShowing = false;
    }

    /** A one-second 8 kHz mono 16-bit WAV file written here. */
    private File wav() throws IOException {
        // 8000 samples at 8000 Hz make one second; at two bytes each the data is 16000 bytes after
        // a 44-byte header.
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The WAV header fields in order: RIFF size of 36 plus the data bytes (16036), fmt chunk
        // size 16, PCM format 1, one channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2,
        // 16 bits per sample, then a data chunk of 16000 bytes. The format requires little-endian
        // order.
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        // A sine of amplitude 8000 stays well inside the 16-bit range of ±32767, so the cast to
        // short never overflows.
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(i / 10.0)));
        File file = new File(app.getCacheDir(), "clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 10 ms virtual time plus a 5 ms real sleep, at most four virtual
        // seconds; the final assert fails the test if the condition never became true.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void videoPlayerPlaysItsUriAndStaysUsableAfterPause() throws Exception {
        Intent intent = new Intent(app, VideoPlayer.class).putExtra("uri", Uri.fromFile(wav()).toString());
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).create();
        VideoPlayer player = controller.get();
        // The one-second clip may play to its end between two looks, so each start is counted as it happens.
        int[] starts = new int[1];
        // The listener is added between create and start so the first start of playback is not
        // missed.
        player.player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) starts[0]++;
            }
        });
        controller.start().postCreate(null).resume().visible();
        until(() -> starts[0] > 0);
        // Once playback is running, the loading dialog must be gone.
        assertFalse(player.progressDialog.isShowing());
        // The player view must show the activity's own player instance.
        assertEquals(player.player, ((PlayerView) player.findViewById(R.id.exo_player_view)).getPlayer());

        controller.pause();
        // Pausing the activity clears playWhenReady.
        assertFalse(player.player.getPlayWhenReady());
        controller.resume();
        // The player view's own play control starts the same player again.
        int before = starts[0];
        player.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play).performClick();
        // Waiting for the count to pass the value taken before the click proves that this click
        // caused a new start.
        until(() -> starts[0] > before);

        player.findViewById(R.id.close).performClick();
        assertTrue(player.isFinishing());
    }

    /** Starts the player on an HD link only and opens its quality sheet. */
    private VideoPlayer playerWithItsSheetOpen() {
        // Only hd_url is given, so the SD row has no link to offer.
        Intent intent = new Intent(app, VideoPlayer.class).putExtra("hd_url", "https://fbmedia.example/clip_hd.mp4");
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        player.findViewById(R.id.btnDownloadDaily).performClick();
        return player;
    }

    @Test
    public void qualitySheetRefusesAQualityWithoutALink() {
        VideoPlayer player = playerWithItsSheetOpen();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The SD row shows the not-available string in place of a file size.
        assertEquals(app.getString(R.string.na), ((TextView) sheet.findViewById(R.id.tvSDFileSize)).getText().toString());
        sheet.findViewById(R.id.sd_select).performClick();
        // The SD tap is refused: quality stays "hd" and a toast explains why.
        assertEquals("hd", player.quality);
        assertEquals(app.getString(R.string.quality_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadGoesOnWhenItsInterstitialFailsToShow() {
        playerWithItsSheetOpen();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A counter of 3 with an ad that fails to show sends the download tap through the ad path.
        AdState.adCounter = 3;
        AdManager.interstitialAd = SplashTest.adThatFailsToShow();
        sheet.findViewById(R.id.btn_fast_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download service is still started, with the HD link as its "link" extra.
        assertEquals("https://fbmedia.example/clip_hd.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        assertFalse(sheet.isShowing());
        assertFalse(AdState.adShowing);
    }

    private AudioPlayer startAudio() throws IOException {
        Uri uri = Uri.fromFile(wav());
        // The shadow media player is told this source lasts 125000 ms and prepares with no delay,
        // so the activity sees that duration rather than the file's one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(125000, 0));
        Intent intent = new Intent(app, AudioPlayer.class).putExtra("uri", uri.toString()).putExtra("name", "clip");
        return Robolectric.buildActivity(AudioPlayer.class, intent).setup().get();
    }

    @Test
    public void audioPlayerPlaysSeeksTogglesAndGoesBack() throws Exception {
        AudioPlayer audio = startAudio();
        assertTrue(audio.mediaPlayer.isPlaying());
        assertEquals("clip", ((TextView) audio.findViewById(R.id.tv_audio_name)).getText().toString());
        // 125000 ms is 125 s, shown as minutes and seconds "2:05"; the seek bar's maximum is the
        // same millisecond count.
        assertEquals("2:05", audio.totalTimeView.getText().toString());
        assertEquals(125000, audio.seekBar.getMax());

        // After 2.5 virtual seconds of playback the seek bar must have followed the position to at
        // least 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(audio.seekBar.getProgress() >= 2000);

        SeekBar.OnSeekBarChangeListener seek = shadowOf(audio.seekBar).getOnSeekBarChangeListener();
        // Passing fromUser as true makes this a user seek, which must move the player to 60000 ms,
        // shown as "1:00".
        seek.onProgressChanged(audio.seekBar, 60000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, audio.mediaPlayer.getCurrentPosition());
        assertEquals("1:00", audio.currentTimeView.getText().toString());

        // The button toggles: one tap pauses and the next resumes.
        audio.playPauseButton.performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
        audio.playPauseButton.performClick();
        assertTrue(audio.mediaPlayer.isPlaying());

        audio.findViewById(R.id.btnbacktodownloads).performClick();
        assertTrue(audio.isFinishing());
    }

    @Test
    public void audioPlayerWithAFileItCannotOpenStillGoesBack() {
        // The URI points at a file that is never written, so the player cannot open it.
        Uri uri = Uri.fromFile(new File(app.getCacheDir(), "missing.mp3"));
        Intent intent = new Intent(app, AudioPlayer.class).putExtra("uri", uri.toString()).putExtra("name", "clip");
        ActivityController<AudioPlayer> controller = Robolectric.buildActivity(AudioPlayer.class, intent).setup();
        AudioPlayer audio = controller.get();
        // Without a playable file the activity keeps mediaPlayer null instead of failing to start.
        assertNull(audio.mediaPlayer);
        audio.findViewById(R.id.btnbacktodownloads).performClick();
        assertTrue(audio.isFinishing());
        // Driving the rest of the lifecycle checks that teardown copes with the null player.
        controller.pause().stop().destroy();
    }

    @Test
    public void audioBannerIsSkippedForPremiumAndEmptyWithoutAnAd() throws Exception {
        AudioPlayer free = startAudio();
        shadowOf(Looper.getMainLooper()).idle();
        // For a free user the ad frame is shown, but no ad loads, so the ad view is either absent
        // or empty.
        assertEquals(View.VISIBLE, free.findViewById(R.id.rr_ad_layout_audio).getVisibility());
        assertEquals(0, free.adView == null ? 0 : free.adView.getChildCount());

        // Premium is switched on before building the second screen, whose ad frame must be hidden
        // with nothing added to its container.
        AdState.isPurchased = true;
        AudioPlayer premium = startAudio();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, premium.findViewById(R.id.rr_ad_layout_audio).getVisibility());
        assertEquals(0, premium.adContainer.getChildCount());
    }
}
