// Stand-in for the in-app review SDK ReviewException (minified q9.a_2).
package q9;

public final class a_2 extends Exception {
    public a_2() {
        super("Review is not available");
    }
}
