// Stand-in for the in-app update SDK component holder (minified m9.d_2).
package m9;

public final class d_2 {
    public static n_2 t;
}
