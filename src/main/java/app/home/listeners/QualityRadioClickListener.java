package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.FacebookLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.PinterestLinksCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selects SD quality by turning the first radio on and the other two off. Mode 0 expects a
 * FacebookLinksCallback owner, and any other mode a PinterestLinksCallback.
 */
public final class QualityRadioClickListener implements View.OnClickListener {
    public final ImageView firstRadio;
    public final int mode;
    public final Callback owner;
    public final Response response;
    public final ImageView secondRadio;
    public final ImageView thirdRadio;

    public QualityRadioClickListener(Callback callback, Response response, ImageView imageView, ImageView imageView2, ImageView imageView3, int i) {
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
                // Mode 0 rejects SD when the size text is null or the byte size is 0. In that case
                // selectedQuality and the radios stay unchanged.
                if (((Resp) response.body()).getLinks().getSdSizeMbs() == null || ((Resp) response.body()).getLinks().getSdSizeBytes().intValue() == 0) {
                    Context context = downloadInfoCallback.fragment.context;
                    androidx.activity.result.d_2.c(context, R.string.quality_not_available, context);
                    return;
                }
                imageView.setBackgroundResource(R.drawable.ic_radio_on);
                imageView2.setBackgroundResource(R.drawable.ic_radio_off);
                imageView3.setBackgroundResource(R.drawable.ic_radio_off);
                // selectedQuality holds the quality key "sd", not a link.
                downloadInfoCallback.fragment.selectedQuality = "sd";
                return;
            default:
                PinterestLinksCallback fallbackResponseCallback2 = (PinterestLinksCallback) this.owner;
                Response response2 = this.response;
                ImageView imageView4 = this.firstRadio;
                ImageView imageView5 = this.secondRadio;
                ImageView imageView6 = this.thirdRadio;
                fallbackResponseCallback2.getClass();
                // This mode checks only the size text, not the byte count, so an SD link reporting
                // zero bytes is still accepted.
                if (((Resp) response2.body()).getLinks().getSdSizeMbs() != null) {
                    imageView4.setBackgroundResource(R.drawable.ic_radio_on);
                    imageView5.setBackgroundResource(R.drawable.ic_radio_off);
                    imageView6.setBackgroundResource(R.drawable.ic_radio_off);
                    fallbackResponseCallback2.homeFragment.selectedQuality = "sd";
                    return;
                }
                Context context2 = fallbackResponseCallback2.homeFragment.context;
                androidx.activity.result.d_2.c(context2, R.string.quality_not_available, context2);
                return;
        }
    }
}
