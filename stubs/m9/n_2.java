// Stand-in for the in-app update SDK component (minified m9.n_2): a.a_6() gives the AppUpdateManager.
package m9;

public final class n_2 {
    public final c8.wc_2 a;

    public n_2(c8.wc_2 module) {
        this.a = module;
    }
}
