// Stand-in for the Play core logger (minified r9.g_2): a = tag, a(...) = log, b = format.
package r9;

import android.util.Log;

import java.util.Locale;

public final class g_2 {
    public final String a;

    public g_2(String tag) {
        this.a = tag;
    }

    public final void a(String format, Object... args) {
        Log.i("PlayCore", b(a, format, args));
    }

    public static String b(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
