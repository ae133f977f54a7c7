package app.clicks;

import com.talvozo.allvideodownloader.MainActivity;

public class MainBaseFragment extends androidx.fragment.app.Fragment {
    /**
     * Throws ClassCastException unless getActivity() returns a MainActivity.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
