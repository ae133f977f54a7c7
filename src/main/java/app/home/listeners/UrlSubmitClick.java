/*
 * Handles the submit button for the URL input. Mode 0 just opens the Dailymotion screen; any other
 * mode validates the typed text and routes it. Routing tests the input against host strings with
 * UrlMatcher in a fixed order, so the first matching test decides. Most matches show a
 * non-cancelable loading dialog stored in the fragment and call one of its fetch methods, while a
 * few show a toast or hand the text to MainActivity's search. Every non-empty submission, whatever
 * its route, then updates the shared ad state in AdState.
 */
package app.home.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.download_feature.fragments.HomeFragment;

import ads.AdManager;
import adstate.AdState;
import app.task.DelayedTask;
import toast.ToastHelper;
import urls.UrlMatcher;

/**
 * Mode 0 opens the Dailymotion screen. Any other mode checks the entered URL,
 * shows a loading dialog and starts the fetch for the matching platform.
 */
public final class UrlSubmitClick implements View.OnClickListener {

    /**
     * Source of the input, the context, the loading dialog field, the ad helper and the fetch
     * methods.
     */
    public final HomeFragment homeFragment;
    public final int mode;

    public UrlSubmitClick(HomeFragment fragment, int mode) {
        this.homeFragment = fragment;
        this.mode = mode;
    }


    @Override
    public void onClick(View view) {
        // Mode 0 never touches the input or the ad state.
        switch (mode) {case 0:
            homeFragment.openDailymotionScreen();
        return;
            default:

            // Whitespace-only input counts as empty. It gets the info toast and leaves adCounter
            // unchanged.
            if (!homeFragment.urlInput.getText().toString().trim().isEmpty()) {

                // The three Facebook host tests come first, so such a URL never reaches the later
                // tests. Its branch is the final else further down.
                if (!UrlMatcher.matches(homeFragment.urlInput, "facebook.com") && !UrlMatcher.matches(homeFragment.urlInput, "fb.com") && !UrlMatcher.matches(homeFragment.urlInput, "fb.watch")) {
                    // From here on, order decides: input that matches both "instagram" and
                    // "threads" goes to the Instagram fetch.
                    if (UrlMatcher.matches(homeFragment.urlInput, "instagram")) {
                        // Each new Dialog replaces the fragment's previous loadingDialog
                        // reference. requestWindowFeature must come before setContentView, because
                        // Android rejects feature requests once content has been added.
                        homeFragment.loadingDialog = new Dialog(homeFragment.context);
                        // hide dialog title
                        homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        homeFragment.loadingDialog.setContentView(R.layout.loading);
                        // A transparent window background leaves only the loading layout visible.
                        homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Non-cancelable, so the back key does not close it while the fetch runs.
                        homeFragment.loadingDialog.setCancelable(false);
                        homeFragment.loadingDialog.show();
                        // The fetch reads the raw input text, not a trimmed copy.
                        homeFragment.fetchInstagramLinks(homeFragment.urlInput.getText().toString());
                    } else if (UrlMatcher.matches(homeFragment.urlInput, "threads")) {
                        homeFragment.loadingDialog = new Dialog(homeFragment.context);
                        // hide dialog title
                        homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        homeFragment.loadingDialog.setContentView(R.layout.loading);
                        homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        homeFragment.loadingDialog.setCancelable(false);
                        homeFragment.loadingDialog.show();
                        homeFragment.fetchThreadsLinks(homeFragment.urlInput.getText().toString());
                    } else if (UrlMatcher.matches(homeFragment.urlInput, "pin")) {
                        homeFragment.loadingDialog = new Dialog(homeFragment.context);
                        // hide dialog title
                        homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        homeFragment.loadingDialog.setContentView(R.layout.loading);
                        homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        homeFragment.loadingDialog.setCancelable(false);
                        homeFragment.loadingDialog.show();
                        homeFragment.fetchPinterestLinks(homeFragment.urlInput.getText().toString());
                    } else if (!UrlMatcher.matches(homeFragment.urlInput, "I.likee") && !UrlMatcher.matches(homeFragment.urlInput, "flic")) {
                        if (UrlMatcher.matches(homeFragment.urlInput, "tiktok.com")) {
                            Log.d("urlCheckerTiktok", "urlChecker: cheking...");
                            // The static check runs on the raw text before the loading dialog
                            // appears; the general fetch follows after it.
                            HomeFragment.checkTiktokUrl(homeFragment.urlInput.getText().toString());
                            homeFragment.loadingDialog = new Dialog(homeFragment.context);
                            // hide dialog title
                            homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            homeFragment.loadingDialog.setContentView(R.layout.loading);
                            homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            homeFragment.loadingDialog.setCancelable(false);
                            homeFragment.loadingDialog.show();
                            homeFragment.fetchAllPlatformLinks(homeFragment.urlInput.getText().toString());
                        } else if (UrlMatcher.matches(homeFragment.urlInput, "dai.ly")) {
                            if (homeFragment.getActivity() instanceof MainActivity) {
                                ((MainActivity) homeFragment.getActivity()).performSearch(homeFragment.urlInput.getText().toString());
                            }
                        } else if (!UrlMatcher.matches(homeFragment.urlInput, "x.com") && !UrlMatcher.matches(homeFragment.urlInput, "twitter") && !UrlMatcher.matches(homeFragment.urlInput, "linkedin.com") && !UrlMatcher.matches(homeFragment.urlInput, "snapchat.com") && !UrlMatcher.matches(homeFragment.urlInput, "reddit") && !UrlMatcher.matches(homeFragment.urlInput, "imdb.com") && !UrlMatcher.matches(homeFragment.urlInput, "bitchute.com") && !UrlMatcher.matches(homeFragment.urlInput, "espn") && !UrlMatcher.matches(homeFragment.urlInput, "imgur.com") && !UrlMatcher.matches(homeFragment.urlInput, "ifunny")) {
                            // Reached when no known host matched: an error toast, no dialog and no
                            // fetch. The ad counter still updates below.
                            ToastHelper.makeText(homeFragment.context, homeFragment.context.getResources().getString(R.string.please_enter_valid_url)).show();
                        } else {
                            homeFragment.loadingDialog = new Dialog(homeFragment.context);
                            // hide dialog title
                            homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            homeFragment.loadingDialog.setContentView(R.layout.loading);
                            homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            homeFragment.loadingDialog.setCancelable(false);
                            homeFragment.loadingDialog.show();
                            // The listed hosts share fetchAllPlatformLinks with TikTok.
                            homeFragment.fetchAllPlatformLinks(homeFragment.urlInput.getText().toString());
                        }
                    } else {
                        ToastHelper.createUnavailableToast(homeFragment.context).show();

                    }
                } else {

                    // Facebook path: the dialog is shown first, then the link is resolved and a
                    // task is scheduled.
                    homeFragment.loadingDialog = new Dialog(homeFragment.context);
                    // hide dialog title
                    homeFragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    homeFragment.loadingDialog.setContentView(R.layout.loading);
                    homeFragment.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    homeFragment.loadingDialog.setCancelable(false);
                    homeFragment.loadingDialog.show();


                    String resolved =
                    homeFragment.extractFacebookUrl(homeFragment.urlInput.getText().toString());

                    // A null result keeps the typed text. Otherwise the input is overwritten
                    // before the task is posted, so the task sees the resolved URL if it reads the
                    // input.
                    if(resolved != null){
                        homeFragment.urlInput.setText(resolved);
                    }

                    // Runs DelayedTask with 3 and the fragment on the main thread after 1000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(3, homeFragment), 1000L);



                }

                // Preloads only on an even counter when no interstitial is loaded, e.g. 0 or 2.
                if (AdState.adCounter % 2 == 0 && AdManager.interstitialAd == null) {
                    homeFragment.interstitialAdHelper.loadAd();
                }

                // Caps the increment at 3: 0 becomes 1, 2 becomes 3, and 3 stays 3. A count above
                // 3 set by download clicks, e.g. 4, is left unchanged.
                int count = AdState.adCounter;
                if (count < 3) {
                    AdState.adCounter = count + 1;
                }

            } else {
                // No ad preload happens here either, because that check sits inside the non-empty
                // branch.
                ToastHelper.createInfoToast(homeFragment.context, homeFragment.context.getResources().getString(R.string.please_enter_url)).show();
            }
    }

    }
}
