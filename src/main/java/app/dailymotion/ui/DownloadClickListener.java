/*
 * Handles the sheet's fast-download button. For an SD or HD choice it shows a non-cancellable
 * loading dialog and posts the page URL and the format as JSON to the conversion API, with
 * DailymotionConversionCallback handling the reply. After that it dismisses the sheet if the sheet
 * is showing.
 */
package app.dailymotion.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.dailymotion.DailymotionPlayer;

import conversion.ConversionClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

public final class DownloadClickListener implements View.OnClickListener {
    public final DailymotionInfoCallback callback;
    public final String url;
    public final Response<Resp> response;
    public final BottomSheetDialog dialog;

    public DownloadClickListener(DailymotionInfoCallback dailymotionInfoCallback, String pageUrl, Response<Resp> response, BottomSheetDialog bottomSheetDialog) {
        this.callback = dailymotionInfoCallback;
        this.url = pageUrl;
        this.response = response;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DailymotionPlayer dailymotionPlayer = callback.videoPlayer;
        String format = dailymotionPlayer.selectedFormat;
        // Only "sd" and "hd" start a conversion; with "audio" selected the tap just closes the
        // sheet.
        if (format == "sd" || format == "hd") {
            // The title is read here so that the conversion callback can store it on the player.
            String title = response.body().getTitle();
            // A new loading dialog replaces the player's field; the conversion callback dismisses
            // it later.
            dailymotionPlayer.loadingDialog = new Dialog(dailymotionPlayer);
            dailymotionPlayer.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dailymotionPlayer.loadingDialog.setContentView(R.layout.loading);
            dailymotionPlayer.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dailymotionPlayer.loadingDialog.setCancelable(false);
            dailymotionPlayer.loadingDialog.show();
            ArrayMap arrayMap = new ArrayMap();
            arrayMap.put("url", url);
            arrayMap.put("format", format);
            Log.d("chk_resp", new StringBuilder("url : ").append(new JSONObject(arrayMap)).toString());
            // The body is a JSON object with the keys url and format, for example format set to
            // hd, sent as UTF-8 JSON.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(arrayMap).toString());
            ConversionClient.getApi().getDailyConversion(requestBody).enqueue(new DailymotionConversionCallback(dailymotionPlayer, title));
        }
        // The null check covers a listener built without a sheet, and a sheet that is already
        // hidden is not dismissed again.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }
}
