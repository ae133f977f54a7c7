/*
 * WebSocket client that follows a server-side conversion. The progress percent in each message is
 * shown on the UI thread through ProgressUpdater. A message that also carries a URL dismisses the
 * progress dialog, starts the download of that URL and closes the socket.
 */
package app.dailymotion.ui;

import android.app.Dialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public final class DailymotionSocket extends WebSocketClient {
    public final DailymotionPlayer videoPlayer;
    /**
     * Created by ProgressUpdater on the UI thread and null until the first update runs.
     */
    public Dialog progressDialog;

    public DailymotionSocket(DailymotionPlayer dailymotionPlayer, URI uri) {
        super(uri);
        this.videoPlayer = dailymotionPlayer;
    }

    /**
     * Each status message carries the conversion's percent; the last one also the converted
     * file's URL, which is then downloaded.
     */
    @Override
    public final void onMessage(String message) {
        JsonObject status = new Gson().fromJson(message, JsonObject.class);
        // This is posted before the URL check, so the last message also updates the percent, and
        // that update runs ahead of the dismissal posted after it, which makes sure the dialog
        // exists by then.
        videoPlayer.runOnUiThread(new ProgressUpdater(this, status.get("progress").getAsInt()));
        if (status.has("url")) {
            String link = status.get("url").getAsString();
            videoPlayer.runOnUiThread(() -> {
                progressDialog.dismiss();
                videoPlayer.startDownload(link);
            });
            // The socket closes right after posting; the posted work still runs on the UI thread.
            close();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    /**
     * Errors are only logged, and the progress dialog stays open.
     */
    @Override
    public final void onError(Exception exc) {
        StringBuilder message = new StringBuilder("WebSocket Error: ");
        message.append(exc.getMessage());
        Log.e("WebSocketActivity", message.toString());
    }
}
