/*
 * Builds the movies tab. It inflates the layout, hands its own videoList to a
 * CategoryVideoAdapter, then starts the request whose MoviesCallback fills that list and hides the
 * spinner.
 */
package app.dailymotion.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryVideoAdapter;
import app.dailymotion.ui.RetrofitClient;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.ArrayList;

/**
 * Tab for the "movies" query. MoviesCallback puts the results in videoList, which the
 * adapter holds.
 */
public class MoviesFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;
    /**
     * Created with the fragment; the callback refills this same object.
     */
    public ArrayList<Listdaily> videoList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies__dailymotion, container, false);
        recyclerView = view.findViewById(R.id.rvmovies);
        progressBar = view.findViewById(R.id.pbmovies);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this list, not a copy, which is why the callback's in-place changes
        // reach the screen.
        adapter = new CategoryVideoAdapter(videoList, getContext(), getString(R.string.movies), requireActivity());
        recyclerView.setAdapter(adapter);
        // Sent each time the view is created, so the tab fetches again. The callback's clear keeps
        // the rows from doubling.
        RetrofitClient.getApiService().getPost(100, "movies").enqueue(new MoviesCallback(this));
        return view;
    }
}
