/*
 * Receives media scanner completions and only logs, at verbose level, the scanned path and the
 * content URI it produced.
 */
package app.home.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ExternalStorageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.v("ExternalStorage", "Scanned " + path + ":");
        Log.v("ExternalStorage", "-> uri=" + uri);
    }
}
