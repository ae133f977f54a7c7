/*
 * Handles the response to BollywoodFragment's category request. It writes straight into that
 * fragment's items, adapter and progressBar fields. Each response produces exactly one debug line
 * under the "chk" tag. There is no empty view on this screen, so a result with no videos just
 * leaves the list blank.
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
 * Replaces BollywoodFragment's items with the "Bollywood" results, and every
 * outcome ends with the progress bar hidden.
 */
public final class BollywoodCallback implements Callback<DailymotionData> {

    public final BollywoodFragment fragment;

    public BollywoodCallback(BollywoodFragment bollywoodFragment) {
        this.fragment = bollywoodFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // On failure the existing items stay as they were; only the spinner is removed.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        // Each of the three branches assigns exactly one message, so a single Log.d after them
        // covers every response case.
        String logMessage;
        if (response != null) {
            // Retrofit gives a null body when the HTTP status is unsuccessful, which leads to the
            // "list is null" message with items unchanged.
            DailymotionData data = response.body();
            if (data != null) {
                List<Listdaily> list = data.getList();
                // Clearing before adding means a reload replaces the list: 20 old items followed
                // by 8 new ones leave 8.
                fragment.items.clear();
                fragment.items.addAll(list); // Directly add all elements to the existing list

                fragment.adapter.notifyDataSetChanged();
                logMessage = ListFormatter.appendSize(list, new StringBuilder().append("list size: "));
            } else {
                logMessage = "list size: list is null";
            }
        } else {
            logMessage = "response is null";
        }

        Log.d("chk", logMessage);

        fragment.progressBar.setVisibility(View.GONE);
    }
}
