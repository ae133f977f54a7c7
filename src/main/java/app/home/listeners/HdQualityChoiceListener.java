/*
 * Handles a tap on the HD option of a quality picker. When the API response carries an HD size, it
 * records "hd" as the fragment's chosen quality and lights only the HD radio. Otherwise it shows a
 * not-available toast. The fragment comes from the target callback, and the response body must be
 * a Resp whose links are non-null, or the chain throws NullPointerException.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;
import com.talvozo.allvideodownloader.download_feature.fragments.InstagramLinksCallback;
import com.talvozo.allvideodownloader.download_feature.fragments.AllLinksCallback;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * HD counterpart of the SD handler. Variant 0 casts target to InstagramLinksCallback and any
 * other value to AllLinksCallback; a wrong pairing throws ClassCastException.
 */
public final class HdQualityChoiceListener implements View.OnClickListener {
    public final int variant;
    /**
     * Typed as a raw retrofit Callback so one listener class serves both link callbacks. onClick
     * casts it back according to variant.
     */
    public final Callback target;
    /**
     * Captured once at construction and read on every click. The listener never refetches, so each
     * choice reflects this response's data.
     */
    public final Response response;
    /**
     * Only the backgrounds of these three images change, to ic_radio_on or ic_radio_off, so all
     * three must be non-null.
     */
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public HdQualityChoiceListener(Callback target, Response response, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio, int variant) {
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
                // Availability depends only on the HD megabyte size being non-null, so an empty
                // string still counts as available.
                String hdSizeMbs = ((Resp) response.body()).getLinks().getHdSizeMbs();
                // selectedQuality lives on this fragment, so later taps on any option can
                // overwrite it. This listener only ever writes "hd".
                HomeFragment fragment = callback.fragment;
                // null is the only unavailable case. Any non-null size string, even "0", selects
                // HD.
                if (hdSizeMbs != null) {
                    // "hd" is the selectedQuality key that the download handler maps to the HD URL and
                    // the mp4 extension.
                    fragment.selectedQuality = "hd";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                } else {
                    // When HD is missing, selectedQuality and all three radios keep their previous state.
                    Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
                // Without this return, variant 0 would fall into default and attempt the
                // AllLinksCallback cast on an InstagramLinksCallback.
                return;
            }
            default: {
                // The logic is identical to variant 0; only the callback type that supplies
                // homeFragment differs.
                AllLinksCallback callback = (AllLinksCallback) target;
                String hdSizeMbs = ((Resp) response.body()).getLinks().getHdSizeMbs();
                // In this branch the fragment comes from the AllLinksCallback's own fragment
                // field.
                HomeFragment fragment = callback.fragment;
                if (hdSizeMbs != null) {
                    fragment.selectedQuality = "hd";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_on);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_off);
                } else {
                    Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
