/*
 * Retrofit callback for TechFragment's request. A reply with a body replaces videoList and redraws
 * the adapter. A null response, a null body or a failure keeps the current rows.
 */
package app.dailymotion.category;

import util.ErrorLogger;
import util.ListFormatter;

import android.util.Log;
import android.view.View;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replaces TechFragment's items with the results, and it hides the progress bar
 * whichever way the call ends.
 */
public final class TechCallback implements Callback<DailymotionData> {
    public final TechFragment fragment;

    public TechCallback(TechFragment techFragment) {
        this.fragment = techFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // A failure keeps the current items and only stops the spinner.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String logMessage;
        if (response != null) {
            DailymotionData data = response.body();
            // A null body, from a non-success status, leaves the list unchanged.
            if (data != null) {
                List<Listdaily> list = data.getList();
                // Replace, not append: 3 rows on screen and a 7-item reply end with 7.
                fragment.videoList.clear();
                fragment.videoList.addAll(list); // Directly add all elements to the list

                // The adapter reads videoList itself, so without this notify the new rows would
                // not be drawn.
                fragment.adapter.notifyDataSetChanged();
                // The log shows this reply's list, as built by ListFormatter.
                logMessage = ListFormatter.appendSize(list, new StringBuilder().append("list size: "));
            } else {
                logMessage = "list size: list is null";
            }
        } else {
            // A null response is only logged; no item changes.
            logMessage = "response is null";
        }

        Log.d("chk", logMessage);

        // Runs after every branch, so the spinner cannot stay visible.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
