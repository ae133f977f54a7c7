// Stand-in for the in-app review SDK ReviewInfo (minified q9.b_2): a = pending intent, b = isNoOp. Never created: no review is available.
package q9;

import android.app.PendingIntent;

public abstract class b_2 {
    public abstract PendingIntent a();

    public abstract boolean b();
}
