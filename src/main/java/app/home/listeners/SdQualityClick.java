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
 * Selects the SD quality in the quality sheet when the response has an SD
 * stream; otherwise tells the user the quality is not available.
 */
public final class SdQualityClick implements View.OnClickListener {

    public final ThreadsLinksCallback holder;
    public final Response response;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public SdQualityClick(ThreadsLinksCallback holder,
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

        // A size of 0 means no SD stream. The size is unboxed here, so a null size throws. body()
        // must be non-null, which holds only for a successful response.
        if (((Resp) response.body()).getLinks().getSdSizeBytes() != 0) {
            sdRadio.setBackgroundResource(R.drawable.ic_radio_on);
            hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
            audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
            // Set only after the radios show SD as selected.
            holder.homeFragment.selectedQuality = "sd";
        } else {
            // selectedQuality is left unchanged here, so the earlier choice stays selected for the
            // download.
            Context ctx = holder.homeFragment.context;
            Toast.makeText(ctx, ctx.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
