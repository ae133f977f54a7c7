package app.dailymotion.category;

import util.ListFormatter;
import util.ErrorLogger;

import android.util.Log;

import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills LifestyleFragment's list from one response. Every outcome ends by hiding the fragment's
 * progress bar.
 */
public final class LifestyleCallback implements Callback<DailymotionData> {

    public final LifestyleFragment fragment;

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String str = "response is null";
        if (response != null) {
            // Retrofit returns a null body for non-2xx replies, so HTTP errors take the "list is
            // null" branch and add nothing.
            DailymotionData videoModal = response.body();
            if (videoModal != null) {
                List<Listdaily> newlist = videoModal.getList();
                fragment.videoList.clear();
                fragment.videoList.addAll(newlist);
                fragment.adapter.notifyDataSetChanged();
                str = ListFormatter.appendSize(newlist, new StringBuilder().append("list size: "));
            } else {
                str = "list size: list is null";
            }
        }
        Log.d("chk", str);
        // 8 is View.GONE. onFailure sets the same value.
        fragment.progressBar.setVisibility(8);
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable th) {
        ErrorLogger.log(th, new StringBuilder("onFailure: "), "chk");
        fragment.progressBar.setVisibility(8);
    }

    public LifestyleCallback(LifestyleFragment fragment) {
        this.fragment = fragment;
    }
}
