/*
 * Retrofit callback for MoviesFragment's "movies" request. A reply with a body clears videoList,
 * refills it and redraws the adapter. A null response or body only changes the log text.
 */
package app.dailymotion.category;

import util.ListFormatter;
import util.ErrorLogger;

import android.util.Log;
import android.view.View;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills MoviesFragment's list from one response. Every outcome ends by hiding the fragment's
 * progress bar.
 */
public final class MoviesCallback implements Callback<DailymotionData> {
    public final MoviesFragment fragment;
    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        // Holds the null-response text unless the branch below replaces it.
        String logMessage = "response is null";
        if (response != null) {
            // Retrofit returns a null body for non-2xx replies, so HTTP errors take the "list is
            // null" branch and add nothing.
            DailymotionData data = response.body();
            if (data != null) {
                List<Listdaily> list = data.getList();
                // Clear then add, so a second reply of 8 after one of 5 shows 8 rows, not 13.
                fragment.videoList.clear();
                fragment.videoList.addAll(list);
                // The adapter reads videoList live, so the refill shows only after this call.
                fragment.adapter.notifyDataSetChanged();
                logMessage = ListFormatter.appendSize(list, new StringBuilder().append("list size: "));
            } else {
                logMessage = "list size: list is null";
            }

        }
        Log.d("chk", logMessage);
        // onFailure sets the same value.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable th) {
        // The failure is only logged; rows from any earlier reply stay.
        ErrorLogger.log(th, new StringBuilder("onFailure: "), "chk");
        fragment.progressBar.setVisibility(View.GONE);
    }

    public MoviesCallback(MoviesFragment fragment) {
        this.fragment = fragment;
    }
}
