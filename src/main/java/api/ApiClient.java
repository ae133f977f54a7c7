package api;

import com.talvozo.allvideodownloader.Api.Fbapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video page service (Fbapi's api/video-info, api/start-conversion), built
 * once.
 */
public final class ApiClient {
    public static Fbapi api;

    public static Fbapi getInstance() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl("https://dm.videoapi.example/").addConverterFactory(GsonConverterFactory.create()).build().create(Fbapi.class);
        }
        return api;
    }
}
