// Stand-in for the in-app review SDK ReviewInfo: a = pending intent, b = isNoOp. Never created: no review is available.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent a();

    public abstract boolean b();
}
