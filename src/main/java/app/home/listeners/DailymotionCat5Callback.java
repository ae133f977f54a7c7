/*
 * Retrofit callback for HomeFragment's fifth category row. The first reply with a body fills
 * cat5Items, and every reply with a body then calls cat5Adapter.refresh(). A null response, a null
 * body or a failure leaves cat5Items as it was.
 */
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
 * Retrofit callback that fills cat5Items from a Dailymotion response and then refreshes
 * cat5Adapter.
 */
public final class DailymotionCat5Callback implements Callback<DailymotionData> {
    /**
     * The fragment whose cat5Items and cat5Adapter this callback updates.
     */
    public final HomeFragment fragment;

    public DailymotionCat5Callback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onResponse(Call<DailymotionData> call, Response<DailymotionData> response) {
        String message;
        if (response != null) {
            DailymotionData body = response.body();
            if (body != null) {
                List<Listdaily> list = body.getList();
                // Items are added only while the list is empty. Repeated responses never duplicate
                // entries, and later data is ignored.
                if (this.fragment.cat5Items.isEmpty()) {
                    this.fragment.cat5Items.addAll(list);
                }
                // Called even when the add was skipped, so each reply with a body still refreshes
                // the row.
                this.fragment.cat5Adapter.refresh();
                // The size logged is this reply's. After a first reply of 16, a second of 10 logs
                // 10 while cat5Items still holds 16.
                message = ListFormatter.appendSize(list, new StringBuilder("list size: "));
            } else {
                message = "list size: list is null";
            }
        } else {
            message = "response is null";
        }
        // Every outcome logs under the "chk" tag. A null response or body is logged, not treated
        // as a failure.
        Log.d("chk", message);
    }

    @Override
    public final void onFailure(Call<DailymotionData> call, Throwable th) {
        // A failure is only logged, so cat5Items stays as it was.
        ErrorLogger.log(th, new StringBuilder("onFailure: "), "chk");
    }
}
