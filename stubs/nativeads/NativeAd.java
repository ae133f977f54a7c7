// Stand-in for the ads SDK's NativeAd: no ad ever loads, so no instance exists.
package nativeads;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /** destroy */
    public abstract void a();

    /** body */
    public abstract String b();

    /** call to action */
    public abstract String c();

    /** headline */
    public abstract String d();

    /** icon */
    public abstract Image e();

    public static class Image {
        public Drawable b;
    }
}
