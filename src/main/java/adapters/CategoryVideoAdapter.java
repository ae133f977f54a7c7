/*
 * Binds a category's videos to title rows in a RecyclerView. Each row is read straight from the
 * caller's list, so the caller's in-place edits show after a notify. Each bound row gets a fresh
 * VideoActionListener carrying the adapter and that row's video id.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.localize.VideoActionListener;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.ArrayList;

/**
 * Rows of one video category: each row shows a video's title, and a tap opens the video
 * (VideoActionListener type 2 with this adapter and the video id). The list is the fragment's
 * own, filled in place by its callback.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.ViewHolder> {
    /**
     * The very list the caller passed in, not a copy. getItemCount and onBindViewHolder read it
     * live, so whoever edits it must call a notify method afterwards.
     */
    public final ArrayList<Listdaily> items;
    public final Context context;
    public final String title;
    public final Activity activity;
    public final AdManager interstitialHelper;

    public CategoryVideoAdapter(ArrayList<Listdaily> items, Context context, String title, Activity activity) {
        this.items = items;
        this.context = context;
        this.title = title;
        this.activity = activity;
        // The constructor only builds the AdManager; no ad is requested here.
        this.interstitialHelper = new AdManager(activity);
    }

    /** The list was cleared by the caller; redraw the now empty rows. */
    public void reset() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Listdaily video = items.get(position);
        holder.title.setText(video.getTitle());
        // Set on every bind, so a recycled row drops the listener of the video it showed before.
        holder.itemView.setOnClickListener(new VideoActionListener(2, this, video.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_video_title);
        }
    }
}
