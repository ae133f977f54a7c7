// Stand-in for the video player SDK's setup step: enables JavaScript on the player view and keeps
// the player parameters.
package com.dailymotion.android.player.sdk;

import java.util.Map;

public class AdIdTaskListener implements Runnable {
    public final PlayerWebView view;
    public final Map params;

    public AdIdTaskListener(PlayerWebView view, Map params, Map headers) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        view.getSettings().setJavaScriptEnabled(true);
    }
}
