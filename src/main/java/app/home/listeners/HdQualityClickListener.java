package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestLinksCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selects HD quality by turning the HD radio on and the SD and audio radios off. Mode 0 expects a
 * FacebookLinksCallback owner, and any other mode a PinterestLinksCallback.
 */
public final class HdQualityClickListener implements View.OnClickListener {
    public final ImageView sdRadio;
    public final int mode;
    public final Callback owner;
    public final Response response;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public HdQualityClickListener(Callback owner, Response response, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.response = response;
        this.sdRadio = sdRadio;
        this.hdRadio = hdRadio;
        this.audioRadio = audioRadio;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FacebookLinksCallback facebookCallback = (FacebookLinksCallback) this.owner;
                // Mode 0 rejects HD when the size text is null or the byte size is 0. In that case
                // selectedQuality and the radios stay unchanged.
                if (((Resp) response.body()).getLinks().getHdSizeMbs() == null || ((Resp) response.body()).getLinks().getHdSizeBytes().intValue() == 0) {
                    Context context = facebookCallback.fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // selectedQuality holds the quality key "hd", which matches the "sd" key set by the SD
                // radio listener.
                facebookCallback.fragment.selectedQuality = "hd";
                sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                return;
            default:
                PinterestLinksCallback pinterestCallback = (PinterestLinksCallback) this.owner;
                // This mode checks only the size text, not the byte count, so an HD link reporting
                // zero bytes is still accepted.
                if (((Resp) response.body()).getLinks().getHdSizeMbs() != null) {
                    pinterestCallback.homeFragment.selectedQuality = "hd";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    return;
                }
                HomeFragment homeFragment = pinterestCallback.homeFragment;
                Context context2 = homeFragment.context;
                Toast.makeText(context2, context2.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
