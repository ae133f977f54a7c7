/*
 * Lazily builds one Retrofit client for Fbapi with a Gson converter and hands the same instance to
 * every later caller.
 */
package conversion;

import com.talvozo.allvideodownloader.Api.Fbapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the conversion service (Fbapi api/start-conversion), built once. The task it
 * starts is then followed over the status socket (DailymotionPlayer.connectWebSocket).
 */
public final class ConversionClient {
    public static Fbapi api;

    public static Fbapi getApi() {
        // The first call builds the client. Later calls return the stored one, since api is never
        // reset in this class.
        if (api == null) {
            api = new Retrofit.Builder().baseUrl("https://conversion.videoapi.example/").addConverterFactory(GsonConverterFactory.create()).build().create(Fbapi.class);
        }
        return api;
    }
}
