/*
 * Shows the "Bollywood" category. onCreateView inflates the layout, sets a vertical RecyclerView
 * over items, and then enqueues the request whose BollywoodCallback refills items. The callback
 * reaches back into this fragment's public fields, so those fields are the state the two classes
 * share.
 */
package app.dailymotion.category;

import android.content.Context;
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

public class BollywoodFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;
    /**
     * Filled in onAttach, which runs before onCreateView, so it is set when the layout manager and
     * adapter use it.
     */
    public Context context;

    public ArrayList<Listdaily> items=new ArrayList<>();


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bollywood__dailymotion, container, false);
        recyclerView=view.findViewById(R.id.rvbollywooddata);
        progressBar=view.findViewById(R.id.pbrvbollywood);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the request is enqueued, because the callback calls
        // notifyDataSetChanged on this field.
        adapter=new CategoryVideoAdapter(items,context,getString(R.string.top_bollywood),requireActivity());
        recyclerView.setAdapter(adapter);

        // A request is sent on every onCreateView, so rebuilding the view reloads the list. The
        // results replace items rather than adding to them.
        RetrofitClient.getApiService().getPost(100,"Bollywood").enqueue(new BollywoodCallback(this));
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
}
