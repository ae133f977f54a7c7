// Minified name of androidx AppCompatActivity: the real one (through the app's HostActivity), with the minified members the code calls.
package g;

import androidx.fragment.app.FragmentManager;

import base.HostActivity;

public class g_2 extends HostActivity {
    /** getSupportFragmentManager. */
    public final FragmentManager t() {
        return getSupportFragmentManager();
    }
}
