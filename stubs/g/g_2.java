// Minified name of androidx AppCompatActivity: the real one (through the app's HostActivity), with the minified members the code calls.
package g;

import androidx.fragment.app.z_2;

import base.HostActivity;

public class g_2 extends HostActivity {
    /** getSupportFragmentManager. */
    public final z_2 t() {
        return new z_2(getSupportFragmentManager());
    }
}
