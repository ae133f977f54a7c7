// Minified string helper the code calls under this name: starts a StringBuilder with the text.
package android.support.v4.media;

public final class d_2 {
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
