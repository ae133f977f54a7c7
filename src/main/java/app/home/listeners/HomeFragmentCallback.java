/*
 * Acts as a SocialSiteAdapter site-click listener that carries a HomeFragment in a public field
 * and declares no methods of its own.
 */
package app.home.listeners;

import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import app.ui.SocialSiteAdapter;

public final class HomeFragmentCallback implements SocialSiteAdapter.SiteClickListener {
    public final HomeFragment fragment;
    public HomeFragmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
