/*
 * Pull-to-refresh resets the "All" tab. It clears the search text, the item list and the adapter,
 * hides the empty view, then reloads and ends the spinner.
 */
package listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dailymotion.category.AllFragment;

/**
 * Pull to refresh on the "All" tab: starts over from the unfiltered list, as the clear button
 * does, and stops the refresh spinner.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final AllFragment fragment;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshHandler(AllFragment allFragment, SwipeRefreshLayout swipeRefreshLayout) {
        this.fragment = allFragment;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void onRefresh() {
        fragment.searchBar.getText().clear();
        fragment.items.clear();
        fragment.adapter.reset();
        fragment.emptyView.setVisibility(View.GONE);
        // loadItems runs only after the list, adapter and search text are emptied, so it starts
        // from a blank state rather than the old filtered rows.
        fragment.loadItems();
        // The spinner is stopped as soon as loadItems returns, whether or not new rows have
        // appeared by then.
        refreshLayout.setRefreshing(false);
    }
}
