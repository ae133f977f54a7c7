/*
 * Lazily builds one Retrofit service for Fbapi and hands the same instance to every caller.
 */
package api;

import com.talvozo.allvideodownloader.Api.Fbapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video-info service (Fbapi api/video-info), built
 * once.
 */
public final class ApiClient {
    public static Fbapi api;

    public static Fbapi getInstance() {
        // Built only on the first call; replies are parsed with Gson.
        if (api == null) {
            api = new Retrofit.Builder().baseUrl("https://fb.videoapi.example/").addConverterFactory(GsonConverterFactory.create()).build().create(Fbapi.class);
        }
        return api;
    }
}
