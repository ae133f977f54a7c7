/*
 * A Fragment that holds the list of browser windows, plus two string lists loaded from resources
 * when it attaches: blocked site domains and ad hosts. isAdUrl matches a url's host against the ad
 * hosts by exact name or by subdomain suffix. Both lists are null before onAttach, so isAdUrl must
 * not run before the fragment attaches.
 */
package browser;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The headless browser manager (tag "BM"). It keeps the open browser windows, last one in front,
 * the domains the browser refuses to open and the ad hosts it does not load.
 */
public final class TabController extends Fragment {
    public ArrayList<BrowserWindow> browserWindows = new ArrayList<>();
    public List<String> blockedUrls;
    public List<String> adHosts;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Arrays.asList gives fixed-size lists backed by the resource arrays, and they are
        // reloaded on every attach.
        blockedUrls = Arrays.asList(context.getResources().getStringArray(R.array.blocked_sites));
        adHosts = Arrays.asList(context.getResources().getStringArray(R.array.ad_hosts));
    }

    /** Called after a window was added or all were closed; the manager has no view to update. */
    public void n0() {
    }

    /** Whether the url's host is, or is under, one of the ad hosts. */
    public boolean isAdUrl(String url) {
        String host = Uri.parse(url).getHost();
        // A url without a host, such as a relative path, is never treated as an ad.
        if (host == null) {
            return false;
        }
        for (String adHost : adHosts) {
            // The leading dot keeps lookalikes out: with ad host ads.com, x.ads.com matches but
            // badads.com does not.
            if (host.equals(adHost) || host.endsWith("." + adHost)) {
                return true;
            }
        }
        return false;
    }
}
