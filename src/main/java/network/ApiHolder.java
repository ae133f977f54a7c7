/*
 * Holds the video-info API clients in static fields for the whole process. The four Retrofit
 * fields are written by other code and only stored here. The Fbapi instance is the exception: it
 * is built on the first socialApi() call and reused afterwards.
 */
package network;

import com.talvozo.allvideodownloader.Api.Fbapi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The video-info API clients, built once and kept for the life of the process. HomeFragment builds
 * and stores the Retrofit instances; the Pinterest and Threads lookups share socialApi(), on the
 * same host as the Facebook lookup (their paths sit beside info.php).
 */
public final class ApiHolder {
    public static Retrofit fbvidowRetrofit;
    public static Retrofit zagFbRetrofit;
    public static Retrofit allRetrofit;
    public static Retrofit instaRetrofit;
    private static Fbapi socialApi;

    /**
     * The first call builds the client and the Fbapi proxy; every later call returns that same
     * object.
     */
    public static Fbapi socialApi() {
        if (socialApi == null) {
            // The 30-second connect, read and write timeouts apply to every request made through
            // this Fbapi.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // GsonConverterFactory turns each JSON reply into the return type declared on the
            // matching Fbapi method.
            socialApi = new Retrofit.Builder()
                    .baseUrl("https://fb.videoapi.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Fbapi.class);
        }
        return socialApi;
    }
}
