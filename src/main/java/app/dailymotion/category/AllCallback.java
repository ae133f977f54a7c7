/*
 * Completes AllFragment's unfiltered request. A response body replaces the fragment's items,
 * redraws the adapter and sets the empty view, and every outcome hides the progress bar. It works
 * only through the fragment's public fields, which onCreateView assigns before the request is
 * enqueued.
 */
package app.dailymotion.category;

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
 * Handles the unfiltered list for AllFragment. Like SearchCallback it replaces the items,
 * and it also sets the empty view.
 */
public final class AllCallback implements Callback<DailymotionData> {
    public final AllFragment fragment;

    public AllCallback(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        // A failed call leaves items and the empty view untouched, so the list shown before stays
        // on screen.
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        if (response != null) {
            // Retrofit returns a null body for an unsuccessful HTTP status, so such replies only
            // log and keep the old items.
            DailymotionData dailymotionData = response.body();
            if (dailymotionData != null) {
                List<Listdaily> responseList = dailymotionData.getList();

                // Clearing first makes this a replacement: a refresh that returns 3 videos after
                // an earlier 10 leaves exactly 3.
                fragment.items.clear();
                fragment.items.addAll(responseList);
                fragment.adapter.notifyDataSetChanged();
                Log.d("chk", "list size: " + responseList.size());

                // Only this batch's count decides this.
                if (responseList.size() == 0) {
                    // For example, 0 results shows the empty view and 5 results hides it.
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }
            } else {

                Log.d("chk", "list size: list is null");
            }
        } else {

            Log.d("chk", "response is null");
        }
        fragment.progressBar.setVisibility(View.GONE);
    }
}
