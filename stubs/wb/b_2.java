// Shim: smarttablayout utils-v4 FragmentPagerItemAdapter under its minified name.
package wb;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class b_2 extends FragmentPagerItemAdapter {
    public b_2(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }
}
