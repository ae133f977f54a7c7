/*
 * Checks the URL typed into the home input against the platform fixed at construction, then starts
 * that platform's load. A click trims the text only to reject empty input, advances the shared
 * AdState.adCounter and may preload an interstitial. It then switches on platform. Matching text
 * gets a non-cancelable loading dialog stored in fragment.loadingDialog and is handed to a
 * fragment fetch method, a delayed task or the activity's search, after which the method returns.
 * Every other path ends at a warning or error toast. The input field is read anew on each click,
 * so the listener always works on the current text.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import urls.UrlMatcher;
import ads.AdManager;
import tasks.DelayedLoadTask;
import binding.SearchBinding;
import adstate.AdState;
import toast.ToastHelper;

/**
 * Listener triggered when the user submits a URL in the {@link HomeFragment}.
 * <p>This class determines which platform was chosen, validates the URL based on the selected platform,
 * and routes to the matching handling logic in the fragment.</p>
 *
 * <p>Each {@code SiteDownloadClickListener} instance is tied to a specific {@link HomeFragment},
 * {@link SearchBinding}, and a {@code String} representing the selected platform.</p>
 */
public final class SiteDownloadClickListener implements View.OnClickListener {

    // Holds view references for the URL input
    public final SearchBinding inputHolder;

    // The HomeFragment this listener is attached to
    public final HomeFragment fragment;

    // The platform selected when the listener was created (e.g., "Facebook", "Instagram", "Tiktok")
    public final String platform;

    /**
     * Constructor for SiteDownloadClickListener.
     *
     * @param fragment    Reference to the hosting {@link HomeFragment}
     * @param inputHolder ViewBinding container for the UI input elements (like the URL input)
     * @param platform    Identifier string for the target video platform
     */
    public SiteDownloadClickListener(HomeFragment fragment, SearchBinding inputHolder, String platform) {
        // platform drives a case-sensitive String switch, so it must equal a case label exactly,
        // e.g. "Tiktok", "Linkdln" or "Snap". A null platform throws NullPointerException at the
        // switch. A string matching no label falls through to the invalid-URL toast.
        this.fragment = fragment;
        // The binding is shared with the fragment's view. Each click reads its urlInput, and the
        // Facebook branch rewrites it, so the binding must stay valid while the listener can fire.
        this.inputHolder = inputHolder;
        // Fixed for the listener's lifetime, so a different platform choice needs a new listener.
        this.platform = platform;
    }

    /**
     * Entry point for the user interaction.
     * This is triggered when the user submits a URL for a specific platform.
     *
     * @param v The View that was clicked (not used here).
     */
    @Override
    public final void onClick(View v) {

        // Short alias for the fragment. Every dialog, fetch and toast below goes through this one
        // fragment, whose context must be non-null.
        HomeFragment From = fragment;


        // Trimmed only for the emptiness test, so "   " is treated as empty. The platform checks
        // and fetch calls below read urlInput again and see the untrimmed text.
        String url = inputHolder.urlInput.getText().toString().trim();
        // Ensure user has entered something
        if (!url.isEmpty()) {

            // Load an ad every 2 clicks
            if (AdState.adCounter % 2 == 0 && AdManager.interstitialAd == null) {
                // The check sees the count before the increment below, which stops at 3. Counts
                // run 0, 1, 2, 3, 3…, so an ad is attempted on the first and third non-empty
                // submits only, and only while AdManager.interstitialAd is null. The count
                // advances even if the URL then fails validation.
                From.interstitialAdHelper.loadAd();
            }
            // Increment internal click tracker for ad logic
            if (AdState.adCounter < 3) AdState.adCounter++;


            // Determine which platform the user selected
            switch (platform) {

                // ---------- Facebook Downloading ----------
                case "Facebook":

                    // Validate if URL belongs to Facebook
                    if (UrlMatcher.matches(inputHolder.urlInput, "facebook.com") || UrlMatcher.matches(inputHolder.urlInput, "fb.com") || UrlMatcher.matches(inputHolder.urlInput, "fb.watch")) {

                        // Show a loading dialog
                        From.loadingDialog = new Dialog(From.context);
                        // requestWindowFeature must come before setContentView, because Android
                        // rejects window features requested after content is added.
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Every matched case uses this same loading layout, so changing it changes
                        // the wait screen for all platforms.
                        From.loadingDialog.setContentView(R.layout.loading);
                        // A transparent window background leaves only the loading layout visible
                        // over the fragment.
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Back presses and outside touches cannot close this dialog, so the
                        // loading path has to dismiss loadingDialog itself. Each matching submit
                        // replaces the field with a new dialog.
                        From.loadingDialog.setCancelable(false);
                        // show() needs From.context to be an Activity context with a live window.
                        // Otherwise Android throws a BadTokenException.
                        From.loadingDialog.show();

                        // Replace the input with the resolved Facebook URL, if any
                        String resolvedUrl = From.extractFacebookUrl(inputHolder.urlInput.getText().toString());
                        // When no Facebook URL can be extracted, the typed text is kept as it is.
                        if (resolvedUrl != null) {
                            // Writing back into the field means the delayed task, and any later
                            // click, sees resolvedUrl rather than what was typed or pasted.
                            inputHolder.urlInput.setText(resolvedUrl);
                        }
                        // Delay start of download processing
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Posted to the main looper, so it runs on the UI thread 1000 ms later,
                        // after the setText above has taken effect.
                        DelayedLoadTask delayedLoad = new DelayedLoadTask(2, From, inputHolder);
                        // postDelayed returns at once, so onClick finishes while the dialog is
                        // still showing. The task receives the fragment and the binding, not a
                        // string.
                        handler.postDelayed(delayedLoad, 1000);
                        // Every matched branch returns here. A break instead leaves the switch and
                        // shows the invalid-URL toast at the end.
                        return;
                    }
                    // Reached when the text matched none of the three Facebook hosts.
                    break;

                // ---------- Instagram Downloading ----------
                case "Instagram":
                    // Instagram, Threads and Pinterest each use their own fetcher, passing the raw
                    // field text. Only the dialog setup is shared with the other cases.
                    if (UrlMatcher.matches(inputHolder.urlInput, "instagram")) {
                        // Same dialog setup as the Facebook branch. Only the call made after
                        // show() differs between cases.
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        // Called on the UI thread after show(), with the untrimmed field text, so
                        // spaces around the URL reach the fetcher unchanged.
                        From.fetchInstagramLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }

                    // Non-Instagram text ends up here and falls to the invalid-URL toast. By then
                    // the ad counter has already advanced.
                    break;

                // ---------- Threads Downloading ----------
                case "Threads":
                    // The check is run against the field itself, not the trimmed url, so the
                    // result follows whatever UrlMatcher does with "threads".
                    if (UrlMatcher.matches(inputHolder.urlInput, "threads")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        // Threads has its own fetcher, and the loading dialog is already on screen
                        // when it starts.
                        From.fetchThreadsLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }

                    break;

                // ---------- Pinterest Downloading ----------
                case "Pinterest":
                    // Pinterest is tested with "pin" alone, not with a full host name the way
                    // Tiktok or IMDB are.
                    if (UrlMatcher.matches(inputHolder.urlInput, "pin")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        // Pinterest's own fetcher receives the raw field text.
                        From.fetchPinterestLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                // ---------- Twitter Downloading ----------
                case "Twitter":
                    // Either the "x.com" match or the "twitter" match is accepted.
                    if (UrlMatcher.matches(inputHolder.urlInput, "x.com") || UrlMatcher.matches(inputHolder.urlInput, "twitter")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        // Apart from Facebook, Instagram, Threads, Pinterest, Dailymotion and
                        // Flickr, matched platforms all load through fetchAllPlatformLinks.
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        // This return keeps a successful Twitter match from reaching the error
                        // toast after the switch.
                        return;
                    }
                    break;

                // ---------- TikTok Downloading ----------
                case "Tiktok":
                    // Only "tiktok.com" is checked, so any other text for Tiktok gets the
                    // invalid-URL toast.
                    if (UrlMatcher.matches(inputHolder.urlInput, "tiktok.com")) {
                        // Called before the loading dialog is shown, with the untrimmed field
                        // text.
                        HomeFragment.checkTiktokUrl(inputHolder.urlInput.getText().toString());
                        // If checkTiktokUrl throws, this dialog is never created and the fetch
                        // never starts.
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        // Reads the field again instead of reusing the string given to
                        // checkTiktokUrl. Both reads return the same untrimmed text unless the
                        // field changed in between.
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                // ---------- LinkedIn Downloading ----------
                case "Linkdln":
                    // The case label is spelled "Linkdln" while the matcher is given
                    // "linkedin.com". The label has to equal the string the creating code passes,
                    // not the site name.
                    if (UrlMatcher.matches(inputHolder.urlInput, "linkedin.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                // ---------- Snapchat Downloading ----------
                case "Snap":
                    // Snap links are tested against "snapchat.com" only.
                    if (UrlMatcher.matches(inputHolder.urlInput, "snapchat.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                // ---------- Likee Downloading ----------
                case "Likee":
                    if (UrlMatcher.matches(inputHolder.urlInput, "I.likee")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                // ---------- Dailymotion Downloading ----------
                case "Dailymotion":
                    // Same "dai.ly" test as Buzz, but this case takes the search path below
                    // instead of a fetch.
                    if (UrlMatcher.matches(inputHolder.urlInput, "dai.ly")) {
                        // Dailymotion shows no loading dialog. It closes downloadDialog, which
                        // must be non-null here, and hands the text to the activity's search.
                        From.downloadDialog.dismiss();
                        // If the host is not a MainActivity, nothing more happens, yet the method
                        // still returns without the error toast.
                        if (From.getActivity() instanceof MainActivity) {
                            ((MainActivity) From.getActivity()).performSearch(inputHolder.urlInput.getText().toString());
                        }
                        return;
                    }
                    break;

                // reddits video Downloading

                case "Reddit":
                    // Text matching "reddit" goes to the generic loader, like most sites here.
                    if (UrlMatcher.matches(inputHolder.urlInput, "reddit")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;



                // Buzz is a separate label from Dailymotion, so the same dai.ly link loads
                // differently depending on which platform string created the listener.
                case "Buzz":
                    // Checks for "dai.ly" like the Dailymotion case, but loads through
                    // fetchAllPlatformLinks behind the loading dialog.
                    if (UrlMatcher.matches(inputHolder.urlInput, "dai.ly")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }


                    break;


                // IMDB links must match "imdb.com". After that the flow is the generic
                // loading-dialog path.
                case "IMDB":
                    if (UrlMatcher.matches(inputHolder.urlInput, "imdb.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }


                    break;

                case "Bitchute":
                    // Bitchute uses "bitchute.com" and the generic loader.
                    if (UrlMatcher.matches(inputHolder.urlInput, "bitchute.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }


                    break;

                case "Flickr":

                    // There is no URL check for Flickr. Any non-empty input gets the info toast
                    // and returns, never the invalid-URL toast.
                    Toast info = ToastHelper.createUnavailableToast(From.context);
                    // The toast is built from the fragment context and shown at once. Flickr never
                    // opens a loading dialog.
                    info.show();
                    return;

                case "ESPN":
                    // ESPN is matched on "espn" with no domain suffix.
                    if (UrlMatcher.matches(inputHolder.urlInput, "espn")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;

                case "Veoh":
                    // Veoh requires "veoh.com".
                    if (UrlMatcher.matches(inputHolder.urlInput, "veoh.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;


                case "Imgur":
                    // Imgur requires "imgur.com".
                    if (UrlMatcher.matches(inputHolder.urlInput, "imgur.com")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }
                    break;


                case "Ifunny":
                    // Ifunny is matched on "ifunny" alone.
                    if (UrlMatcher.matches(inputHolder.urlInput, "ifunny")) {
                        From.loadingDialog = new Dialog(From.context);
                        From.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        From.loadingDialog.setContentView(R.layout.loading);
                        From.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        From.loadingDialog.setCancelable(false);
                        From.loadingDialog.show();
                        From.fetchAllPlatformLinks(inputHolder.urlInput.getText().toString());
                        return;
                    }

                    // This is the last case. A failed Ifunny match, like every other break, leaves
                    // the switch for the invalid-URL toast below.
                    break;

            }
        } else {
            // Empty input returns before the ad check, so adCounter is not advanced.
            Toast info1 = ToastHelper.makeWarning(
                    From.context, From.context.getResources().getString(R.string.please_enter_url)
            );
            // Empty input gets makeWarning while a mismatched URL gets makeError, so the two
            // failures show different toast styles.
            info1.show();
            // Returns so the invalid-URL toast after the if-else is not shown as well.
            return;
        }


        // The URL does not match the selected platform
        Toast error = ToastHelper.makeError(From.context, From.context.getResources().getString(R.string.please_enter_valid_url));
        // Reached when the text fails the selected platform's check or the platform matches no
        // case label.
        error.show();
    }

}
