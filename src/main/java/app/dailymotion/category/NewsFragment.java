/*
 * Shows the news category. It inflates the layout, binds a vertical RecyclerView to an adapter
 * over items, and enqueues a request whose NewsCallback is given this fragment so it can work on
 * these public fields.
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

public class NewsFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;

    public ArrayList<Listdaily> items=new ArrayList<>();

 
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news__dailymotion, container, false);

        recyclerView=view.findViewById(R.id.rvnews);
        progressBar=view.findViewById(R.id.pbnews);
        // getContext() is non-null here because onCreateView runs only while the fragment is
        // attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built before the request is sent, so the adapter field is already set whenever the
        // callback runs.
        adapter=new CategoryVideoAdapter(items,getContext(),getString(R.string.top_news),requireActivity());
        recyclerView.setAdapter(adapter);

         // The category string is passed exactly as written, lower-case here, while the other
         // category fragments send capitalised strings such as "Music".
         RetrofitClient.getApiService().getPost(100,"news").enqueue(new NewsCallback(this));



        return view;
    }
}
