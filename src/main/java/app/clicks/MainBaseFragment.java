package app.clicks;

import com.talvozo.allvideodownloader.MainActivity;

public class MainBaseFragment extends androidx.fragment.app.n_2 {
    /**
     * Throws ClassCastException unless v() returns a MainActivity.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) v();
    }
}
