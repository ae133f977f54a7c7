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
 * Fills cat1Items from a Dailymotion response and refreshes cat1Adapter, following the same rules
 * as DailymotionVideosCallback on the cat1 list.
 */
public final class DailymotionFeedCallback implements Callback<DailymotionData> {

    public final HomeFragment fragment;

    public DailymotionFeedCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String logMessage;

        if (response != null) {
            DailymotionData responseBody = response.body();

            // Non-2xx replies reach here with a null body from Retrofit and log "list is null".
            if (responseBody != null) {
                // Get the list of videos from the response
                List<Listdaily> videoList = responseBody.getList();

                // Add the videos only if the cat1Items list is empty
                if (fragment.cat1Items.isEmpty()) {
                    // Items are added only while cat1Items is empty, so later responses neither
                    // duplicate nor replace the first list.
                    fragment.cat1Items.addAll(videoList);
                }

                // Refresh the adapter
                fragment.cat1Adapter.refresh();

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
        // On failure, cat1Items and cat1Adapter are left untouched.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk"); // Logs error if API call fails
    }
}
