/*
 * Reacts when a page finishes loading in the fragment's WebView. If the WebView's current URL
 * contains "facebook", it passes that URL to the fragment's fetchFacebookLinks and destroys the
 * WebView. Otherwise it destroys the WebView and builds a full-screen dialog holding a new
 * WebView, along with a how-to dialog. It then stores the new WebView and the dialog on the
 * fragment and loads startUrl under a DialogWebViewClient. Most of the state lives on the
 * HomeFragment, which this client reads and replaces.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import app.clicks.DialogDismissClickListener;
import app.clicks.SplashClickListener;

public final class FacebookWebViewClient extends WebViewClient {
    private final HomeFragment fragment;
    /**
     * Loaded into the replacement WebView when the finished page is not a Facebook one.
     */
    private final String startUrl;

    public FacebookWebViewClient(HomeFragment fragment, String startUrl) {
        super();
        this.fragment = fragment;
        this.startUrl = startUrl;
    }

    /**
     * Overrides the base hook with no action, so resource loads are not reported.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Log.e("WEBVIEWFIN", url);
        // The test reads fragment.webView's URL rather than the url parameter.
        String currentUrl = this.fragment.webView.getUrl();
        String message;
        if (currentUrl != null && currentUrl.contains("facebook")) {
            this.fragment.fetchFacebookLinks(currentUrl);
            // The URL string was read before the WebView is destroyed, so fetchFacebookLinks still
            // gets it.
            this.fragment.webView.destroy();
            message = "url found " + currentUrl;
        } else {
            // The old WebView is destroyed before the webView field is reassigned below.
            this.fragment.webView.destroy();
            this.fragment.webViewDialogOpen = true;
            Log.d("WEBVIEWFIN", "webmethodin");
            this.fragment.secondaryDialog = new Dialog(this.fragment.context);
            // The feature has to be requested before setContentView.
            this.fragment.secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View webViewLayout = this.fragment.getLayoutInflater().inflate(R.layout.dialog_webview, null, false);
            // Only set up here. Nothing in this method shows it, and it is passed to the listeners
            // on btn_understod and img_howto_webview.
            AlertDialog howToDialog = new AlertDialog.Builder(this.fragment.getContext()).create();
            View howToLayout = this.fragment.getLayoutInflater().inflate(R.layout.dialog_how, null, false);
            howToDialog.setView(howToLayout);
            howToLayout.findViewById(R.id.btn_understod).setOnClickListener(new DialogDismissClickListener(howToDialog, 2));
            // A transparent window background lets only the inflated layout's own background show.
            howToDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so a back press or an outside tap leaves it open, and the
            // btn_understod listener closes it.
            howToDialog.setCancelable(false);
            this.fragment.secondaryDialog.setContentView(webViewLayout);
            this.fragment.secondaryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT for width and height, so the dialog fills the screen.
            this.fragment.secondaryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView backButton = webViewLayout.findViewById(R.id.imgback_webview);
            // A missing setting counts as English.
            String language = this.fragment.context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("Language", "English");
            // Right-to-left languages get the mirrored back icon
            if (language.contains("Hebrew") || language.contains("Persian") || language.contains("Arabic")) {
                backButton.setImageResource(R.drawable.ic_back_opt);
            }
            webViewLayout.findViewById(R.id.img_howto_webview).setOnClickListener(new SplashClickListener(2, howToDialog));
            // From here on, fragment.webView refers to the dialog's WebView, so later fragment
            // code acts on it.
            this.fragment.webView = webViewLayout.findViewById(R.id.webview_fb);
            // Mode 2 of SiteShortcutClickListener dismisses fragment.secondaryDialog, so the back
            // icon closes this dialog.
            backButton.setOnClickListener(new SiteShortcutClickListener(this.fragment, 2));
            WebSettings settings = this.fragment.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(true);
            // Lets page scripts call the fragment's @JavascriptInterface methods under the name
            // FBDownloader.
            this.fragment.webView.addJavascriptInterface(this.fragment, "FBDownloader");
            this.fragment.webView.setWebChromeClient(new ProgressWebChromeClient());
            // The same settings object configured above is handed to the new client.
            this.fragment.webView.setWebViewClient(new DialogWebViewClient(this.fragment, settings));
            // Loading starts while the dialog is not yet shown, and this method never calls show()
            // on secondaryDialog.
            this.fragment.webView.loadUrl(startUrl);
            message = "No URL loaded";
        }
        Log.d("web_URL", message);
        super.onPageFinished(view, url);
    }
}
