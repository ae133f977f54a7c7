/*
 * Shows a vertical list of movie-trailer videos. onCreateView inflates the layout, connects a
 * CategoryVideoAdapter to videoList and enqueues a request for the "Latest Movie Trailers"
 * category. MovieTrailerCallback then refills videoList in place, notifies the adapter and hides
 * progressBar. The fields are public so that callback can update them.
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

public class MovieTrailerFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Given to the adapter at creation; its contents, not the reference, are replaced later.
     */
    public ArrayList<Listdaily> videoList = new ArrayList<>();
    public CategoryVideoAdapter adapter;

    /**
     * Empty public constructor for framework recreation.
     */
    public MovieTrailerFragment() {
    }

    /**
     * Each view creation sends its own request and reassigns the fields the callback writes to.
     */
    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle savedInstanceState) {
        // The container supplies layout params only; the fragment manager attaches the view.
        View view = layoutInflater.inflate(R.layout.fragment_movie_trailer__dailymotion, viewGroup, false);
        recyclerView = view.findViewById(R.id.rvtrailerdata);
        progressBar = view.findViewById(R.id.pbrvtrailer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CategoryVideoAdapter(videoList, getContext(), getString(R.string.top_movie_trailer), requireActivity());
        recyclerView.setAdapter(adapter);
        // The multi-word category, spaces included, is sent exactly as written.
        Call<DailymotionData> res = RetrofitClient.getApiService().getPost(100, "Latest Movie Trailers");
        res.enqueue(new MovieTrailerCallback(this));
        return view;
    }
}
