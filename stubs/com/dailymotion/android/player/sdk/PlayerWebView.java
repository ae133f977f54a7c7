// Stand-in for the video player SDK's PlayerWebView (not served by the registry): a plain WebView
// with only the members the app calls; queueCommand("load", ...) opens the video's embed page.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {
    public boolean isInitialized;
    public Object eventFactory;
    public String videoId;

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only "load" does anything here; the SDK passes other commands on to its player.
     */
    public void queueCommand(String command, Object... params) {
        if ("load".equals(command)) {
            videoId = (String) params[0];
            loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
        }
    }
}
