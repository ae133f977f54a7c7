/*
 * Shows the "Music" category. The view is inflated, a vertical RecyclerView is bound to an adapter
 * over items, and the request is enqueued with a MusicCallback that later refills items and
 * redraws through this fragment's public fields.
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

public class MusicFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;

    public ArrayList<Listdaily> items=new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_songs__dailymotion, container, false);
        recyclerView=view.findViewById(R.id.rvmusicdata);
        progressBar=view.findViewById(R.id.pbrvmusic);

        // getContext() returns the host context while the fragment is attached, which holds
        // throughout onCreateView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is assigned before the request starts, because MusicCallback calls
        // notifyDataSetChanged on this field.
        adapter=new CategoryVideoAdapter(items,getContext(),getString(R.string.top_music),requireActivity());
        recyclerView.setAdapter(adapter);


        // Runs on each onCreateView, so a recreated view fetches the category again and the
        // callback replaces items.
        RetrofitClient.getApiService().getPost(100,"Music").enqueue(new MusicCallback(this));

        return view;
    }
}
