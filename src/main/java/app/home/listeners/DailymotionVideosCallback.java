package app.home.listeners;

import util.ErrorLogger;
import util.ListFormatter;

import android.util.Log;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback class for handling the response of Dailymotion video API.
 * It processes the response and directly refreshes the trendingAdapter.
 */
public final class DailymotionVideosCallback implements Callback<DailymotionData> {

    public final HomeFragment fragment;

    public DailymotionVideosCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String logMessage;

        // Non-2xx replies also arrive here. Retrofit gives them a null body, so they take the
        // "list is null" branch.
        if (response != null) {
            DailymotionData responseBody = response.body();

            if (responseBody != null) {
                // Get the list of videos from the response
                List<Listdaily> videoList = responseBody.getList();

                // Add the videos only if the trendingItems list is empty
                if (fragment.trendingItems.isEmpty()) {
                    // Items go only into an empty list, so a repeated response never duplicates
                    // entries and the first filled response wins. videoList must be non-null for
                    // addAll. The adapter is refreshed even when nothing was added.
                    fragment.trendingItems.addAll(videoList);
                }

                // Refresh the adapter
                fragment.trendingAdapter.refresh();

                // Log the number of items loaded from response
                logMessage = ListFormatter.appendSize(videoList, new StringBuilder().append("list size: "));
            } else {
                logMessage = "list size: list is null";
            }
        } else {
            logMessage = "response is null";
        }

        Log.d("chk", logMessage); // Logs either list size or error message
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // Network and conversion failures land here, and trendingItems is left unchanged.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk"); // Logs error if API call fails
    }
}
