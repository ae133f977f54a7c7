/*
 * Handles the result of a typed search that SearchEditorListener starts for AllFragment. A body
 * replaces the fragment's items and redraws the adapter. The empty view is shown only when the
 * search returned nothing. Every path ends with the progress bar hidden.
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

public final class SearchCallback implements Callback<DailymotionData> {
    public final AllFragment fragment;

    public SearchCallback(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable t) {
        ErrorLogger.log(t, new StringBuilder("onFailure: "), "chk");

        fragment.progressBar.setVisibility(View.GONE);
        // On failure the empty view is shown while items keep their earlier contents.
        fragment.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        if (response != null) {
            DailymotionData dailymotionData = response.body();
            // A null body, which Retrofit gives for an unsuccessful HTTP status, changes neither
            // items nor the empty view and writes no log.
            if (dailymotionData != null) {
                List<Listdaily> responseList = dailymotionData.getList();

                // Clearing first means a new query replaces the old results instead of adding to
                // them.
                fragment.items.clear();
                fragment.items.addAll(responseList);

                fragment.adapter.notifyDataSetChanged();

                Log.d("chk", "list size: " + responseList.size());

                // For example, a query with 0 matches shows the empty view, while one with 7
                // matches hides it.
                if (responseList.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            Log.d("chk", "response is null");
        }
        fragment.progressBar.setVisibility(View.GONE);
    }
}
