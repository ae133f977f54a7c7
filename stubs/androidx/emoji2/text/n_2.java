// Minified library helper called in TableNotifyRunnable case 1, which no job reaches; what it did
// is not known from its one call, so it does nothing.
package androidx.emoji2.text;

public final class n_2 {
    public static void d(Object value) {
    }
}
