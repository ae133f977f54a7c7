package app.dailymotion.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryVideoAdapter;
import app.dailymotion.ui.RetrofitClient;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.ArrayList;

/**
 * Tab for the "news" query. The adapter holds this same items list object, so anything that adds
 * results must change the list in place rather than assign a new one.
 */
public class NewsFragment extends n_2 {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;

    public ArrayList<Listdaily> items=new ArrayList<>();

 
    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {

        // Passing false returns the inflated layout root and leaves attaching it to the
        // container's owner.
        View view = inflater.inflate(R.layout.fragment_news__dailymotion, container, false);

        recyclerView=view.findViewById(R.id.rvnews);
        progressBar=view.findViewById(R.id.pbnews);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(x(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new CategoryVideoAdapter(items,x(),F(R.string.top_news),e0());
        recyclerView.setAdapter(adapter);

         RetrofitClient.getApiService().getPost(100,"news").enqueue(new NewsCallback(this));



        return view;
    }
}
