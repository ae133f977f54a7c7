/*
 * Checks whether a status page answers, using an AsyncTask so the request runs off the UI thread.
 * The result is only written to the log; it is never handed back to the activity.
 */
package network;

import android.os.AsyncTask;
import android.util.Log;

import com.talvozo.allvideodownloader.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connectivity helper of MainActivity. ConnectionCheckTask requests the given status page in the
 * background and logs whether it answered 200; any failure counts as offline.
 */
public final class ConnectionChecker {
    public final MainActivity activity;

    public ConnectionChecker(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * This is an inner class, so it can only be created through a ConnectionChecker instance.
     */
    public final class ConnectionCheckTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected final Boolean doInBackground(String... urls) {
            try {
                // Only the first argument passed to execute is used as the address.
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // With 3000 ms for connecting and 3000 ms for reading, a silent server fails after
                // about 6 seconds.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                // Only exactly 200 counts as online; a 204 or a 301, for example, gives false.
                boolean online = connection.getResponseCode() == 200;
                connection.disconnect();
                return online;
            } catch (Exception e) {
                // Any exception, such as a malformed address, a timeout or no network, is reported
                // as offline.
                return false;
            }
        }

        @Override
        protected final void onPostExecute(Boolean online) {
            Log.d("chk_connection", "connected: " + online);
        }
    }
}
