/*
 * Handles a tap on the audio choice of a quality picker for two kinds of link callback. On each
 * click it reads the audio size from the Retrofit response body. If the size is present, it
 * records "audio" in the HomeFragment's selectedQuality and lights only the audio radio. Otherwise
 * it shows a short not-available toast. The fragment is reached through whichever callback the
 * variant names. selectedQuality is the state shared with the download button's handler, which
 * reads it later to choose URL and extension.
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
 * Audio handler for the InstagramLinksCallback and AllLinksCallback targets. Variant 0 expects
 * the first and any other value the second; a wrong pairing throws ClassCastException.
 */
public final class AudioQualityChoiceListener implements View.OnClickListener {
    /**
     * Selects the branch and so the cast of target; only 0 is special, every other value takes the
     * default branch.
     */
    public final int variant;
    public final Callback target;
    /**
     * Its body is read on every click and must be a Resp with non-null links, or the click throws.
     */
    public final Response response;
    public final ImageView sdRadio;
    public final ImageView hdRadio;
    public final ImageView audioRadio;

    public AudioQualityChoiceListener(Callback target, Response response, ImageView sdRadio, ImageView hdRadio, ImageView audioRadio, int variant) {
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
                // Only null counts as missing: an empty string still enables audio.
                String audioSizeMbs = ((Resp) response.body()).getLinks().getAudioSizeMbs();
                HomeFragment fragment = callback.fragment;
                if (audioSizeMbs != null) {
                    fragment.selectedQuality = "audio";
                    sdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    hdRadio.setBackgroundResource(R.drawable.ic_radio_off);
                    audioRadio.setBackgroundResource(R.drawable.ic_radio_on);
                } else {
                    // When audio is missing, selectedQuality and all three radios keep their previous
                    // state.
                    Context context = fragment.context;
                    Toast.makeText(context, context.getResources().getString(R.string.quality_not_available), Toast.LENGTH_SHORT).show();
                }
                // Returning here keeps case 0 from falling into the default branch.
                return;
            }
            default: {
                AllLinksCallback callback = (AllLinksCallback) target;
                // Same rule as case 0; only the callback type used to reach the fragment differs.
                String audioSizeMbs = ((Resp) response.body()).getLinks().getAudioSizeMbs();
                HomeFragment fragment = callback.fragment;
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
