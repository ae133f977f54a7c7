/*
 * Handles the "Religious" request made by ReligiousFragment. It writes directly into that
 * fragment's items and adapter fields. Each response logs one debug line tagged "chk", and
 * failures go through ErrorLogger. No empty view exists on this screen, so a result with no videos
 * just shows a blank list.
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
 * Replaces ReligiousFragment's items with the "Religious" results, and every
 * path ends with the progress bar hidden.
 */
public final class ReligiousCallback implements Callback<DailymotionData> {

    public final ReligiousFragment fragment;

    public ReligiousCallback(ReligiousFragment religiousFragment) {
        this.fragment = religiousFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // The existing items are kept on failure; only the spinner is hidden.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        // Set once in whichever branch runs, so the one Log.d below covers the body, null-body and
        // null-response cases.
        String logMessage;
        if (response != null) {
            // Retrofit returns a null body for an unsuccessful HTTP status, which leaves items
            // unchanged and logs "list is null".
            DailymotionData dailymotionData = response.body();
            if (dailymotionData != null) {
                List<Listdaily> responseList = dailymotionData.getList();
                // Clearing before adding replaces the previous batch: 15 old items followed by 6
                // new ones leave exactly 6.
                fragment.items.clear();
                fragment.items.addAll(responseList); // Directly add all elements to the list

                fragment.adapter.notifyDataSetChanged();

                logMessage = ListFormatter.appendSize(responseList, new StringBuilder().append("list size: "));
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
