package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestLinksCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selects HD quality by turning the second radio on and the first and third off. Mode 0 expects a
 * FacebookLinksCallback owner, and any other mode a PinterestLinksCallback.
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
                FacebookLinksCallback downloadInfoCallback = (FacebookLinksCallback) this.owner;
                Response response = this.response;
                ImageView imageView = this.firstRadio;
                ImageView imageView2 = this.secondRadio;
                ImageView imageView3 = this.thirdRadio;
                downloadInfoCallback.getClass();
                // Mode 0 rejects HD when the size text is null or the byte size is 0. In that case
                // selectedQuality and the radios stay unchanged.
                if (((Resp) response.body()).getLinks().getHdSizeMbs() == null || ((Resp) response.body()).getLinks().getHdSizeBytes().intValue() == 0) {
                    Context context = downloadInfoCallback.fragment.context;
                    androidx.activity.result.d_2.c(context, R.string.quality_not_available, context);
                    return;
                }
                // selectedQuality holds the quality key "hd", which matches the "sd" key set by the SD
                // radio listener.
                downloadInfoCallback.fragment.selectedQuality = "hd";
                imageView.setBackgroundResource(R.drawable.ic_radio_off);
                imageView2.setBackgroundResource(R.drawable.ic_radio_on);
                imageView3.setBackgroundResource(R.drawable.ic_radio_off);
                return;
            default:
                PinterestLinksCallback fallbackResponseCallback2 = (PinterestLinksCallback) this.owner;
                Response response2 = this.response;
                ImageView imageView4 = this.firstRadio;
                ImageView imageView5 = this.secondRadio;
                ImageView imageView6 = this.thirdRadio;
                fallbackResponseCallback2.getClass();
                // This mode checks only the size text, not the byte count, so an HD link reporting
                // zero bytes is still accepted.
                if (((Resp) response2.body()).getLinks().getHdSizeMbs() != null) {
                    fallbackResponseCallback2.homeFragment.selectedQuality = "hd";
                    imageView4.setBackgroundResource(R.drawable.ic_radio_off);
                    imageView5.setBackgroundResource(R.drawable.ic_radio_on);
                    imageView6.setBackgroundResource(R.drawable.ic_radio_off);
                    return;
                }
                HomeFragment homeFragment = fallbackResponseCallback2.homeFragment;
                Context context2 = homeFragment.context;
                androidx.activity.result.d_2.c(context2, R.string.quality_not_available, context2);
                return;
        }
    }
}
