// Shim: smarttablayout utils-v4 FragmentPagerItemAdapter under its minified name.
package wb;

import androidx.fragment.app.y;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class b_2 extends FragmentPagerItemAdapter {
    public b_2(y fm, FragmentPagerItems pages) {
        super(fm.manager, pages);
    }
}
