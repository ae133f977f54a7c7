/*
 * Shows a list of Listdaily videos as titled cards in a RecyclerView. Each bind sets the card's
 * title and attaches a DialogActionListener that is given this adapter and the video id. The
 * adapter reads the list it was handed directly. Callers that change that list call refresh to
 * redraw the row.
 */
package feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.json_data.Listdaily;

import java.util.ArrayList;

import ads.AdManager;
import app.localize.DialogActionListener;

/**
 * Adapter of a home video row (Trending and the interest rows): one card per Listdaily. Tapping a
 * card opens the video through DialogActionListener action 2.
 */
public final class HomeVideoRowAdapter extends RecyclerView.Adapter<HomeVideoRowAdapter.VideoViewHolder> {
    /**
     * The caller's list is stored by reference, not copied, so changes to it appear only after
     * refresh.
     */
    public final ArrayList<Listdaily> items;
    public final Context context;
    public final FragmentActivity activity;
    /**
     * One AdManager is created per adapter, from the context given to the constructor.
     */
    public final AdManager interstitialHelper;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_video_title);
        }
    }

    /**
     * The raw ArrayList goes into the typed field unchecked. A non-Listdaily element fails only at
     * bind time, when get returns it as a Listdaily.
     */
    public HomeVideoRowAdapter(ArrayList items, Context context, FragmentActivity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.interstitialHelper = new AdManager(context);
    }

    /**
     * notifyDataSetChanged rebinds every visible card, with no per-item animations.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView can add the card
        // itself.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Listdaily video = items.get(position);
        holder.title.setText(video.getTitle());
        // A new listener is created on every bind, so a recycled card always carries the id of the
        // video it now shows.
        holder.itemView.setOnClickListener(new DialogActionListener(2, this, video.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
