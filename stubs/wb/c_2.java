// Shim: smarttablayout utils-v4 FragmentPagerItems under its minified name (a_2 = its Creator).
package wb;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class c_2 extends FragmentPagerItems {
    public static int u;

    public c_2(Context context) {
        super(context);
    }

    public static class a_2 extends FragmentPagerItems.Creator {
        /** The items being built (the real Creator keeps them private; create() hands them out). */
        public final FragmentPagerItems a;

        public a_2(Context context) {
            super(context);
            a = create();
        }

        public a_2 a(int title, Class<? extends Fragment> clazz) {
            add(title, clazz);
            return this;
        }
    }
}
