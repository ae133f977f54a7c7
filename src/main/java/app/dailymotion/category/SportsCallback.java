/*
 * Handles the "sport" category request from SportsFragment. It updates that fragment's items and
 * adapter fields in place. Each response logs one "chk" debug line, and failures go through
 * ErrorLogger. With no empty view on this screen, zero results just give a blank list.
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
 * Replaces SportsFragment's items with the "sport" results, and it hides the
 * progress bar on every outcome.
 */
public final class SportsCallback implements Callback<DailymotionData> {

    public final SportsFragment fragment;

    public SportsCallback(SportsFragment sportsFragment) {
        this.fragment = sportsFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // On failure the items already shown are left as they were; only the progress bar is
        // hidden.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        // Every branch assigns one message, so the single Log.d after the branches reports each
        // response case.
        String logMessage;
        if (response != null) {
            // Retrofit returns a null body for an unsuccessful HTTP status, which leads to "list
            // is null" with items unchanged.
            DailymotionData data = response.body();
            if (data != null) {
                List<Listdaily> list = data.getList();

                // Clearing before adding replaces the batch: 9 old items followed by 3 new ones
                // leave 3.
                fragment.items.clear();
                fragment.items.addAll(list);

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
