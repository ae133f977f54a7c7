/*
 * Shows a vertical list of kids' videos. onCreateView inflates the layout, links a
 * CategoryVideoAdapter to videoList and enqueues a request for the "kids" category. KidsCallback
 * then refills videoList in place, notifies the adapter and hides progressBar. The fields are
 * public so that callback can reach them.
 */
package app.dailymotion.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.DailymotionData;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import app.dailymotion.ui.RetrofitClient;
import adapters.CategoryVideoAdapter;

import java.util.ArrayList;

import retrofit2.Call;

public class KidsFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Shared with the adapter; the callback clears and refills it rather than replacing it.
     */
    public ArrayList<Listdaily> videoList = new ArrayList<>();
    public CategoryVideoAdapter adapter;

    /**
     * No-arg constructor for framework recreation.
     */
    public KidsFragment() {
    }

    /**
     * A recreated view sends a new request, and the fields below are reassigned to the new view's
     * widgets.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view to its container.
        View view = layoutInflater.inflate(R.layout.fragment_kids__dailymotion, viewGroup, false);
        recyclerView = view.findViewById(R.id.rvkids);
        progressBar = view.findViewById(R.id.pbkids);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CategoryVideoAdapter(videoList, getContext(), getString(R.string.top_kids), requireActivity());
        recyclerView.setAdapter(adapter);
        // The lowercase category is sent exactly as written.
        Call<DailymotionData> res = RetrofitClient.getApiService().getPost(100, "kids");
        res.enqueue(new KidsCallback(this));
        return view;
    }
}
