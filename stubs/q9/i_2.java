// Stand-in for the in-app review SDK service (minified q9.i_2). There is no Play Store here, so the
// connection `a` stays null and every review request fails.
package q9;

import android.content.Context;

public final class i_2 {
    public static final r9.g_2 c = new r9.g_2("ReviewService");
    public final r9.p_2 a = null;
    public final String b;

    public i_2(Context context) {
        this.b = context.getPackageName();
    }
}
