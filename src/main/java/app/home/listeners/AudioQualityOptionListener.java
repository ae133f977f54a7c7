/*
 * Handles a tap on the audio choice of a quality picker for Facebook and Pinterest link callbacks.
 * It checks the audio fields of the Retrofit response body. If audio is usable, it stores "audio"
 * as the fragment's selectedQuality and switches the radio icons so only audio is on. Otherwise it
 * shows a not-available toast. The two branches differ in how strict the audio check is and in
 * which callback field holds the HomeFragment.
 */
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
 * Click handler for the audio choice in a quality picker. Variant 0 casts target to
 * FacebookLinksCallback and any other value to PinterestLinksCallback, so a mismatched pair
 * throws ClassCastException.
 */
public final class AudioQualityOptionListener implements View.OnClickListener {
    /**
     * 0 selects the Facebook branch; any other value takes the Pinterest branch.
     */
    public final int variant;
    public final Callback target;
    public final Response response;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public AudioQualityOptionListener(Callback target, Response response, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio, int variant) {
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
                FacebookLinksCallback callback = (FacebookLinksCallback) target;
                // The Facebook branch needs a non-null megabyte size and a byte size whose int
                // value isn't 0. For example, mbs "3.2" with 0 bytes is refused with a toast. The
                // byte size must be non-null once the megabyte size is, since intValue is called
                // on it.
                if (((Resp) response.body()).getLinks().getAudioSizeMbs() != null
                        && ((Resp) response.body()).getLinks().getAudioSizeBytes().intValue() != 0) {
                    // "audio" is the selectedQuality key that the download handler maps to the audio URL
                    // and the mp3 extension.
                    callback.fragment.selectedQuality = "audio";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_on);
                } else {
                    // When audio is refused, selectedQuality and all three radios keep their previous
                    // state.
                    Context context = callback.fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
                // Stops case 0 from running the Pinterest branch too.
                return;
            }
            default: {
                // This callback exposes the fragment as homeFragment, not fragment.
                PinterestLinksCallback callback = (PinterestLinksCallback) target;
                String audioSizeMbs = ((Resp) response.body()).getLinks().getAudioSizeMbs();
                HomeFragment fragment = callback.homeFragment;
                // Unlike the Facebook branch, only a null megabyte size is refused; the byte size
                // isn't checked.
                if (audioSizeMbs != null) {
                    fragment.selectedQuality = "audio";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_on);
                } else {
                    Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
