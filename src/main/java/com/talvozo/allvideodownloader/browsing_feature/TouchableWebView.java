package com.talvozo.allvideodownloader.browsing_feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView that remembers where the latest touch went down, in pixels relative to the view, so a
 * later tap or long press can be located.
 */
public class TouchableWebView extends WebView implements View.OnTouchListener {


    public float clickX, clickY;

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public TouchableWebView(Context context, AttributeSet attr) {
        super(context, attr);

        setOnTouchListener(this);
    }


    public float getClickX() {
        return clickX;
    }

    public float getClickY() {
        return clickY;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN updates the point, so moves and lifts leave it at the press position.
        // Both coordinates are 0 before the first touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickX = event.getX();
            clickY = event.getY();
        }

        return false; // returning false because we don't care if we consumed
        // the event or not. We will not stop processing any
        // other listeners
    }

}
