// Stand-in for the in-app review SDK ReviewManager (minified q9.f_2): a = service, b = handler.
package q9;

import android.os.Handler;
import android.os.Looper;

public final class f_2 {
    public final i_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(i_2 service) {
        this.a = service;
    }
}
