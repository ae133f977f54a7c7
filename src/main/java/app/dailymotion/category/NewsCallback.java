/*
 * Retrofit callback for NewsFragment's request. A reply with a body swaps the fragment's items for
 * the new list and redraws the adapter. A null response or body only sets the log text, and a
 * failure is only logged.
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
 * Replaces NewsFragment's items with the "news" results, and it hides the
 * progress bar on every outcome.
 */
public final class NewsCallback implements Callback<DailymotionData> {

    public final NewsFragment fragment;

    public NewsCallback(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // A failure leaves the current items on screen and only stops the spinner.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String logMessage;
        if (response != null) {
            DailymotionData dailymotionData = response.body();
            // A null body, as Retrofit gives for a non-success status, changes nothing but the
            // log.
            if (dailymotionData != null) {
                List<Listdaily> responseList = dailymotionData.getList();
                // Clearing first means the reply replaces the rows: 6 shown and a 9-item reply
                // leave 9.
                fragment.items.clear();
                fragment.items.addAll(responseList); // Directly add all elements to the list

                // items is the adapter's own list, so this notify is what makes the new rows
                // appear.
                fragment.adapter.notifyDataSetChanged();
                logMessage = ListFormatter.appendSize(responseList, new StringBuilder().append("list size: "));
            } else {
                logMessage = "list size: list is null";
            }
        } else {
            logMessage = "response is null";
        }

        Log.d("chk", logMessage);

        // Reached from both the success and the null branches, so the spinner stops either way.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
