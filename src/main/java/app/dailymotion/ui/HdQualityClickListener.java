package app.dailymotion.ui;

import android.view.View;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;

import toast.ToastHelper;

import retrofit2.Response;

/**
 * HD option of the quality sheet: selects "hd" and moves the on mark to the middle view.
 */
public final class HdQualityClickListener implements View.OnClickListener {
    public final DailymotionInfoCallback callback;
    public final Response response;
    public final ImageView sdView;
    public final ImageView hdView;
    public final ImageView audioView;

    public HdQualityClickListener(DailymotionInfoCallback dailymotionInfoCallback, Response response, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.callback = dailymotionInfoCallback;
        this.response = response;
        this.sdView = imageView;
        this.hdView = imageView2;
        this.audioView = imageView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailymotionInfoCallback dailymotionInfoCallback = this.callback;
        Response response = this.response;
        View view2 = this.sdView;
        View view3 = this.hdView;
        View view4 = this.audioView;
        dailymotionInfoCallback.getClass();
        // A null HD size means the quality is missing; the selection and marks then stay as they
        // were and only a toast is shown.
        if (((Resp) response.body()).getLinks().getHdSizeMbs() != null) {
            dailymotionInfoCallback.videoPlayer.videoId = "hd";
            view2.setBackgroundResource(R.drawable.ic_radio_off);
            view3.setBackgroundResource(R.drawable.ic_radio_on);
            view4.setBackgroundResource(R.drawable.ic_radio_off);
            return;
        }
        ToastHelper.makeText(dailymotionInfoCallback.videoPlayer, R.string.quality_not_available).show();
    }
}
