package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.DownloadInfoCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.FallbackResponseCallback2;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selects HD quality by turning the second radio on and the first and third off. Mode 0 expects a
 * DownloadInfoCallback owner, and any other mode a FallbackResponseCallback2.
 */
public final class HdQualityClickListener implements View.OnClickListener {
    public final ImageView firstRadio;
    public final int mode;
    public final Callback owner;
    public final Response response;
    public final ImageView secondRadio;
    public final ImageView thirdRadio;

    public HdQualityClickListener(Callback callback, Response response, ImageView imageView, ImageView imageView2, ImageView imageView3, int i) {
        this.mode = i;
        this.owner = callback;
        this.response = response;
        this.firstRadio = imageView;
        this.secondRadio = imageView2;
        this.thirdRadio = imageView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DownloadInfoCallback downloadInfoCallback = (DownloadInfoCallback) this.owner;
                Response response = this.response;
                ImageView imageView = this.firstRadio;
                ImageView imageView2 = this.secondRadio;
                ImageView imageView3 = this.thirdRadio;
                downloadInfoCallback.getClass();
                // Mode 0 rejects HD when the size text is null or the byte size is 0. In that case
                // savedUrl and the radios stay unchanged.
                if (((Resp) response.body()).getLinks().getHdSizeMbs() == null || ((Resp) response.body()).getLinks().getHdSizeBytes().intValue() == 0) {
                    Context context = downloadInfoCallback.fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // savedUrl holds the quality key "hd", which matches the "sd" key set by the SD
                // radio listener.
                downloadInfoCallback.fragment.savedUrl = "hd";
                imageView.setBackgroundResource(R.drawable.ic_radio_off);
                imageView2.setBackgroundResource(R.drawable.ic_radio_on);
                imageView3.setBackgroundResource(R.drawable.ic_radio_off);
                return;
            default:
                FallbackResponseCallback2 fallbackResponseCallback2 = (FallbackResponseCallback2) this.owner;
                Response response2 = this.response;
                ImageView imageView4 = this.firstRadio;
                ImageView imageView5 = this.secondRadio;
                ImageView imageView6 = this.thirdRadio;
                fallbackResponseCallback2.getClass();
                // This mode checks only the size text, not the byte count, so an HD link reporting
                // zero bytes is still accepted.
                if (((Resp) response2.body()).getLinks().getHdSizeMbs() != null) {
                    fallbackResponseCallback2.homeFragment.savedUrl = "hd";
                    imageView4.setBackgroundResource(R.drawable.ic_radio_off);
                    imageView5.setBackgroundResource(R.drawable.ic_radio_on);
                    imageView6.setBackgroundResource(R.drawable.ic_radio_off);
                    return;
                }
                HomeFragment homeFragment = fallbackResponseCallback2.homeFragment;
                Context context2 = homeFragment.context;
                Toast.makeText(context2, context2.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
