/*
 * Builds a fresh OkHttpClient on every call, with long timeouts and retry on connection failure.
 */
package network;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the video-info lookups use on Android 7 (API 24/25); tag names the lookup
 * ("fb", "all", "insta").
 */
public final class ProxyClients {

    public static OkHttpClient create(Context context, String tag) {
        // The tag is written only to the debug log; it does not change how the client is built.
        Log.d("ProxyClients", "client for " + tag);
        // The 80-second timeouts are much longer than the 30 seconds used by socialApi.
        return new OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }
}
