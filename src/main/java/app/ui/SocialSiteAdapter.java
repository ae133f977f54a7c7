/*
 * Binds SiteItem entries to item_rv rows in a RecyclerView, setting each row's title and icon.
 * Each row's container gets a ClickHandler with action 0, holding the view holder and the
 * adapter's listener. The handler reads the holder's position only when the row is tapped, and
 * chooses the site from that position rather than from the SiteItem shown.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.home.listeners.HomeFragmentCallback;
import app.sites.SiteItem;

public final class SocialSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SiteItem> items;
    /**
     * The constructor takes a HomeFragmentCallback and stores it as a SiteClickListener.
     * ClickHandler casts it back to HomeFragmentCallback when a tile is tapped.
     */
    public SiteClickListener listener;

    public static final class SiteViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public LinearLayout container;

        public SiteViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_tittle_item);
            icon = itemView.findViewById(R.id.img_item);
            container = itemView.findViewById(R.id.item_site);
        }
    }

    /**
     * The interface has no methods; it serves only as the declared type of the listener.
     */
    public interface SiteClickListener {
    }

    public SocialSiteAdapter(ArrayList<SiteItem> items, HomeFragmentCallback listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SiteViewHolder siteHolder = (SiteViewHolder) holder;
        // position must be below items.size(), which getItemCount() reports as the row count.
        SiteItem item = this.items.get(position);
        SiteClickListener listener = this.listener;

        siteHolder.title.setText(item.title);
        siteHolder.icon.setImageResource(item.icon);

        // A new handler is attached on every bind, replacing the one left on a recycled container.
        siteHolder.container.setOnClickListener(new ClickHandler(0, siteHolder, listener));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
