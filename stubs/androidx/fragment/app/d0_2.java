// Stand-in for the minified androidx FragmentPagerAdapter name the code extends: the real
// FragmentPagerAdapter on the given FragmentManager, with the minified members
// l(int) = getItem(int) and c() = getCount().
package androidx.fragment.app;

public abstract class d0_2 extends FragmentPagerAdapter {

    public d0_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract n_2 l(int position);

    public abstract int c();

    @Override
    public final Fragment getItem(int position) {
        return l(position);
    }

    @Override
    public final int getCount() {
        return c();
    }
}
