/*
 * Builds the unfiltered video tab with a search bar. It inflates the layout, puts a vertical
 * RecyclerView over the items list, and attaches listeners for the clear button, the keyboard
 * action, typing and pull-to-refresh. It then starts the first load. Each listener and callback is
 * given this fragment and reads or writes its public fields, which are the state they share.
 * AllCallback fills items for the plain load and SearchCallback fills it for a typed query, and
 * both of them set emptyView and progressBar.
 */
package app.dailymotion.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.CategoryVideoAdapter;
import app.clicks.FragmentActionClickListener;
import app.dailymotion.ui.RetrofitClient;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;
import listeners.RefreshHandler;

import java.util.ArrayList;

public class AllFragment extends Fragment {
    /**
     * Set in onAttach, which the framework calls before onCreateView, so it is non-null when the
     * layout manager and adapter are built below.
     */
    public Context context;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryVideoAdapter adapter;
    public ImageView clearButton;
    public EditText searchBar;

    public LinearLayout emptyView;
    /**
     * Created with the fragment and handed to the adapter. The callbacks clear and refill this
     * same list and never assign a new one.
     */
    public ArrayList<Listdaily> items=new ArrayList<>();

 
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all__dailymotion, container, false);
        recyclerView=view.findViewById(R.id.rvall);
        progressBar=view.findViewById(R.id.pball);
        searchBar = view.findViewById(R.id.et_search_bar_daily);
        // SearchEditorListener reacts only to IME_ACTION_DONE, so the keyboard's action key is set
        // to match it.
        searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        clearButton = view.findViewById(R.id.btn_search_cancel_daily);
        emptyView=view.findViewById(R.id.dailymotionall_noitem);


        clearButton.setOnClickListener(new FragmentActionClickListener(1, this));


        searchBar.setOnEditorActionListener(new SearchEditorListener(this));


        SwipeRefreshLayout pullToRefresh = view.findViewById(R.id.pullToRefresh);

        pullToRefresh.setOnRefreshListener(new RefreshHandler(this,pullToRefresh));

        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);

        // clearButton is assigned before this watcher is attached, and the watcher's onTextChanged
        // relies on that field.
        searchBar.addTextChangedListener(searchTextWatcher);
        // The adapter is assigned before loadItems runs, so the callback finds fragment.adapter
        // set when it calls notifyDataSetChanged.
        adapter=new CategoryVideoAdapter(items,context,getString(R.string.top_trend),requireActivity());
        recyclerView.setAdapter(adapter);
        loadItems();

        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;

    }

    /**
     * Requests without a query, unlike the search path. AllCallback puts the results in items.
     */
    public final void loadItems()
    {
        // Only the single argument 100 is passed here. The search and category paths pass a second
        // string to getPost.
        RetrofitClient.getApiService().getPost(100).enqueue(new AllCallback(this));
    }


}
