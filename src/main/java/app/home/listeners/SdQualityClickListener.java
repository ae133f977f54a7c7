package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Click handler for the SD choice. Variant 0 casts target to InstagramLinksCallback and any
 * other value to AllLinksCallback; a wrong pairing throws ClassCastException.
 */
public final class SdQualityClickListener implements View.OnClickListener {
    public final int variant;
    public final Callback target;
    public final Response response;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public SdQualityClickListener(Callback target, Response response, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio, int variant) {
        this.variant = variant;
        this.target = target;
        this.response = response;
        this.sdRadio = sdRadio;
        this.hdRadio = hdRadio;
        this.audioRadio = audioRadio;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                InstagramLinksCallback callback = (InstagramLinksCallback) target;
                // SD counts as available whenever its megabyte size is non-null, even if it is
                // empty. "sd" is the selectedQuality key that the download handler maps to the SD URL and
                // mp4.
                if (((Resp) response.body()).getLinks().getSdSizeMbs() != null) {
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    callback.fragment.selectedQuality = "sd";
                } else {
                    // When SD is missing, selectedQuality and all three radios keep their previous state.
                    Context context = callback.fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // This applies the same rule as variant 0; only the callback that supplies
                // homeFragment differs.
                AllLinksCallback callback = (AllLinksCallback) target;
                if (((Resp) response.body()).getLinks().getSdSizeMbs() != null) {
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    callback.fragment.selectedQuality = "sd";
                } else {
                    Context context = callback.fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
