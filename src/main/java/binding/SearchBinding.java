/*
 * Collects, in final fields, the views of the site download dialog: a url box with paste, clear
 * and search controls, a download button, a site icon, and a how-to area with a ViewPager and dot
 * indicator. It also holds a back button and banner and native ad containers. Building it once
 * lets handlers reach each view without looking it up again.
 */
package binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of the site download dialog (layout dialog_download_sites).
 */
public final class SearchBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout bannerContainer;
    public final ImageView downloadButton;
    public final ImageView clearButton;
    public final TextView searchButton;
    public final ImageView siteIcon;
    public final EditText urlInput;
    public final ImageView pasteButton;
    public final LinearLayout howLayout;
    public final FrameLayout nativeContainer;
    /**
     * Shows the position within viewPager's pages.
     */
    public final DotsIndicator pageIndicator;
    public final ImageView backButton;
    public final ViewPager viewPager;

    /**
     * All thirteen views are passed positionally, and several ImageView and FrameLayout arguments
     * share a type, so the caller must keep to this order.
     */
    public SearchBinding(ConstraintLayout rootView, FrameLayout bannerContainer, ImageView downloadButton,
                         ImageView clearButton, TextView searchButton, ImageView siteIcon, EditText urlInput,
                         ImageView pasteButton, LinearLayout howLayout, FrameLayout nativeContainer,
                         DotsIndicator pageIndicator, ImageView backButton, ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.downloadButton = downloadButton;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.siteIcon = siteIcon;
        this.urlInput = urlInput;
        this.pasteButton = pasteButton;
        this.howLayout = howLayout;
        this.nativeContainer = nativeContainer;
        this.pageIndicator = pageIndicator;
        this.backButton = backButton;
        this.viewPager = viewPager;
    }
}
