// Stand-in for the in-app review SDK ReviewManager: a = service, b = handler.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import q9.i_2;

public final class ReviewManager {
    public final i_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public ReviewManager(i_2 service) {
        this.a = service;
    }
}
