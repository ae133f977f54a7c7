/*
 * Builds the Retrofit instance for the Dailymotion API once, with Gson conversion, and creates a
 * new ApiInterface_daily service from it on every call.
 */
package app.dailymotion.ui;

import com.talvozo.allvideodownloader.dailymotion.ApiInterface_daily;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static Retrofit retrofit;

    public static ApiInterface_daily getApiService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl("https://api.dailymotion.com/").addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit.create(ApiInterface_daily.class);
    }
}
