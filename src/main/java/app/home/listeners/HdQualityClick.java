/*
 * Click listener for the HD option of the quality sheet. When the HD size in the response body is
 * non-zero, it records "hd" as the fragment's selected quality and switches the three radio images
 * so that only HD shows as on. A zero size leaves the selection and the images unchanged and shows
 * a short toast.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.ThreadsLinksCallback;

import retrofit2.Response;

/**
 * Selects the HD quality in the quality sheet when the response has an HD
 * stream; otherwise tells the user the quality is not available.
 */
public final class HdQualityClick implements View.OnClickListener {

    /**
     * Supplies homeFragment, which holds selectedQuality and the context used for the toast.
     */
    public final ThreadsLinksCallback holder;
    public final Response response;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public HdQualityClick(ThreadsLinksCallback holder,
                          Response response,
                          ImageView sdRadio,
                          ImageView hdRadio,
                          ImageView audioRadio) {
        this.holder = holder;
        this.response = response;
        this.sdRadio = sdRadio;
        this.hdRadio = hdRadio;
        this.audioRadio = audioRadio;
    }

    @Override
    public void onClick(View view) {

        // Zero means no HD stream, e.g. a size of 0 gives the toast while 1048576 selects HD.
        if (((Resp) response.body()).getLinks().getHdSizeBytes() != 0) {
            holder.homeFragment.selectedQuality = "hd";
            sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
            hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
            audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
        } else {
            Context ctx = holder.homeFragment.context;
            Toast.makeText(ctx, ctx.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
