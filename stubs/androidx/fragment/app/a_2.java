// Minified name of androidx BackStackRecord: a transaction on the wrapped FragmentManager.
package androidx.fragment.app;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(y manager) {
        transaction = manager.manager.beginTransaction();
    }

    /** Adds (op 1) or replaces (op 2) fragment in the container, under tag. */
    public final void h(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** remove. */
    public final void l(Fragment fragment) {
        transaction.remove(fragment);
    }

    /** commit. */
    public final void d() {
        transaction.commit();
    }
}
