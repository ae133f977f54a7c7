// Stand-in for the Play core service connection (minified r9.p_2). Never created here.
package r9;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class p_2 {
    public final Object f = new Object();
    public final List e = new ArrayList();
    public final AtomicInteger k = new AtomicInteger();
    public g_2 b;

    public final Handler a() {
        return null;
    }
}
