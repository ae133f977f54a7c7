/*
 * Declares the Retrofit HTTP endpoints the app queries for video details and download links. Each
 * method only builds a Call, which the caller must execute or enqueue. Every relative path
 * resolves against the base URL of the Retrofit instance that creates the implementation.
 */
package com.talvozo.allvideodownloader.Api;

import conversion.ConversionResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Fbapi {

    /**
     * The link travels as a URL-encoded query parameter rather than in a JSON body.
     */
    @GET("Facebook-Video-downloader/app/info.php")
    Call<Resp> getLinks(@Query("url") String url);

    @Headers("Content-Type:application/json")
    @POST("Facebook-Video-downloader/app/threads.php")
    Call<Resp> getThreadsLinks(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("all-video-downloader/all-video-api.php")
    Call<Resp> getAllLinks(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("Facebook-Video-downloader/app/pinterest.php")
    Call<Resp> getPinterestLinks(@Body RequestBody url);

    /**
     * The reply is left as a raw list, so Gson yields nested maps and lists instead of typed
     * objects.
     */
    @Headers("Content-Type:application/json")
    @POST("platforms-trending-videos/public/api/fetch-videos")
    Call<List<Object>> getTrendingLinks(@Body RequestBody url);


    @Headers("Content-Type:application/json")
    @POST("api/video-info/")
    Call<Resp> getDailyLinks(@Body RequestBody url);

    @Headers("Content-Type:application/json")
    @POST("api/start-conversion/")
    Call<ConversionResponse> getDailyConversion(@Body RequestBody url);

    @GET("api/check-status")
    Call<Object> getDailyFinal(@Query("task_id") String taskId);


    @Headers("Content-Type:application/json")
    @POST("isg-dl/index.php")
    Call<Resp> getInstaLinks(@Body RequestBody body);
}
