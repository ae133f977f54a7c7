/*
 * Shows the "Religious" category. onCreateView inflates the layout, binds a vertical RecyclerView
 * to an adapter over items, and enqueues the request whose ReligiousCallback refills items and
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

public class ReligiousFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;
   public ArrayList<Listdaily> items=new ArrayList<>();



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_religious__dailymotion, container, false);
        recyclerView=view.findViewById(R.id.rvreligiousdata);
        progressBar=view.findViewById(R.id.pbrvreligious);
        // getContext() is available here because the fragment is attached for the whole of
        // onCreateView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Assigned before the request is enqueued, because ReligiousCallback calls
        // notifyDataSetChanged on this adapter field.
        adapter=new CategoryVideoAdapter(items,getContext(),getString(R.string.top_religious),requireActivity());
        recyclerView.setAdapter(adapter);
        // Sent on each onCreateView, so a recreated view loads the list again. The callback
        // replaces items rather than adding to them.
        RetrofitClient.getApiService().getPost(100,"Religious").enqueue(new ReligiousCallback(this));

        return view;
    }
}
