package app.dailymotion.ui;

import android.util.Log;

import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;

import java.net.URI;

import pd.b_2;

/**
 * Socket client for the given URI that keeps the player for its handlers.
 */
public final class DailymotionSocket extends b_2 {
    public final DailymotionPlayer videoPlayer;

    public DailymotionSocket(DailymotionPlayer dailymotionPlayer, URI uri) {
        super(uri);
        this.videoPlayer = dailymotionPlayer;
    }

    @Override // pd.b_2
    public final void m(Exception exc) {
        StringBuilder message = android.support.v4.media.d_2.b("WebSocket Error: ");
        message.append(exc.getMessage());
        Log.e("WebSocketActivity", message.toString());
    }
}
