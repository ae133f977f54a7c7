// Minified name of androidx FragmentManager: wraps the real FragmentManager it stands for.
package androidx.fragment.app;

public class y {
    public final FragmentManager manager;

    public y(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentById. */
    public final Fragment A(int id) {
        return manager.findFragmentById(id);
    }

    /** findFragmentByTag. */
    public final n_2 B(String tag) {
        return (n_2) manager.findFragmentByTag(tag);
    }
}
