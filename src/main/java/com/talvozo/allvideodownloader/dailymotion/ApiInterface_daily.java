/*
 * Retrofit interface for GET requests to the relative path "videos", parsed into DailymotionData;
 * limit and the optional search text become query parameters.
 */
package com.talvozo.allvideodownloader.dailymotion;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface_daily {



    /**
     * ********** GET Method does not need any Request Body ************
     */

    @GET("videos")
    Call<DailymotionData> getPost(@Query("limit") int limit);

    @GET("videos")
    Call<DailymotionData> getPost(@Query("limit") int limit, @Query("search") String search);



}
