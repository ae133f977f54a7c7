// Minified name of the activity's FragmentManager (g_2.t()): the same wrapper as y.
package androidx.fragment.app;

public class z_2 extends y {
    public z_2(FragmentManager manager) {
        super(manager);
    }
}
