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

    public final HomeFragment fragment;
    public final int mode;

    public UrlSubmitClick(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {case 0:
        HomeFragment fragment = this.fragment;
            int i = HomeFragment.interstitialCount;
            fragment.openDailymotionScreen();
        return;
            default:

        HomeFragment fragment1 = this.fragment;

            // Whitespace-only input counts as empty. It gets the info toast and leaves adCounter
            // unchanged.
            if (!fragment1.urlInput.getText().toString().trim().isEmpty()) {

                // The checks are an else-if chain, so the first match wins. Facebook keys are
                // tested first, then instagram, threads, pin, then the unavailable hosts, and so
                // on.
                if (!UrlMatcher.matches(fragment1.urlInput, "facebook.com") && !UrlMatcher.matches(fragment1.urlInput, "fb.com") && !UrlMatcher.matches(fragment1.urlInput, "fb.watch")) {
                    if (UrlMatcher.matches(fragment1.urlInput, "instagram")) {
                        fragment1.loadingDialog = new Dialog(fragment1.context);
                        // hide dialog title
                        fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        fragment1.loadingDialog.setContentView(R.layout.loading);
                        fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // Back cannot close it, so it stays until something else dismisses it.
                        fragment1.loadingDialog.setCancelable(false);
                        fragment1.loadingDialog.show();
                        fragment1.fetchInstagramLinks(fragment1.urlInput.getText().toString());
                    } else if (UrlMatcher.matches(fragment1.urlInput, "threads")) {
                        fragment1.loadingDialog = new Dialog(fragment1.context);
                        // hide dialog title
                        fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        fragment1.loadingDialog.setContentView(R.layout.loading);
                        fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        fragment1.loadingDialog.setCancelable(false);
                        fragment1.loadingDialog.show();
                        fragment1.fetchThreadsLinks(fragment1.urlInput.getText().toString());
                    } else if (UrlMatcher.matches(fragment1.urlInput, "pin")) {
                        fragment1.loadingDialog = new Dialog(fragment1.context);
                        // hide dialog title
                        fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        fragment1.loadingDialog.setContentView(R.layout.loading);
                        fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        fragment1.loadingDialog.setCancelable(false);
                        fragment1.loadingDialog.show();
                        fragment1.fetchPinterestLinks(fragment1.urlInput.getText().toString());
                    } else if (!UrlMatcher.matches(fragment1.urlInput, "I.likee") && !UrlMatcher.matches(fragment1.urlInput, "flic")) {
                        if (UrlMatcher.matches(fragment1.urlInput, "tiktok.com")) {
                            Log.d("urlCheckerTiktok", "urlChecker: cheking...");
                            // Called before the loading dialog is shown and before the fetch
                            // starts.
                            HomeFragment.checkTiktokUrl(fragment1.urlInput.getText().toString());
                            fragment1.loadingDialog = new Dialog(fragment1.context);
                            // hide dialog title
                            fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            fragment1.loadingDialog.setContentView(R.layout.loading);
                            fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            fragment1.loadingDialog.setCancelable(false);
                            fragment1.loadingDialog.show();
                            fragment1.fetchAllPlatformLinks(fragment1.urlInput.getText().toString());
                        } else if (UrlMatcher.matches(fragment1.urlInput, "dai.ly")) {
                            // Only works when the host activity is a MainActivity. Otherwise the
                            // click does nothing for this URL.
                            if (fragment1.getActivity() instanceof MainActivity) {
                                ((MainActivity) fragment1.getActivity()).performSearch(fragment1.urlInput.getText().toString());
                            }
                        } else if (!UrlMatcher.matches(fragment1.urlInput, "x.com") && !UrlMatcher.matches(fragment1.urlInput, "twitter") && !UrlMatcher.matches(fragment1.urlInput, "linkedin.com") && !UrlMatcher.matches(fragment1.urlInput, "snapchat.com") && !UrlMatcher.matches(fragment1.urlInput, "reddit") && !UrlMatcher.matches(fragment1.urlInput, "imdb.com") && !UrlMatcher.matches(fragment1.urlInput, "bitchute.com") && !UrlMatcher.matches(fragment1.urlInput, "espn") && !UrlMatcher.matches(fragment1.urlInput, "imgur.com") && !UrlMatcher.matches(fragment1.urlInput, "ifunny")) {
                            // Reached when none of the listed hosts match.
                            ToastHelper.makeText(fragment1.context, fragment1.context.getResources().getString(R.string.please_enter_valid_url)).show();
                        } else {
                            fragment1.loadingDialog = new Dialog(fragment1.context);
                            // hide dialog title
                            fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            fragment1.loadingDialog.setContentView(R.layout.loading);
                            fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            fragment1.loadingDialog.setCancelable(false);
                            fragment1.loadingDialog.show();
                            fragment1.fetchAllPlatformLinks(fragment1.urlInput.getText().toString());
                        }
                    } else {
                        ToastHelper.createUnavailableToast(fragment1.context).show();

                    }
                } else {

                    fragment1.loadingDialog = new Dialog(fragment1.context);
                    // hide dialog title
                    fragment1.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment1.loadingDialog.setContentView(R.layout.loading);
                    fragment1.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    fragment1.loadingDialog.setCancelable(false);
                    fragment1.loadingDialog.show();


                    // When no resolved URL is returned, the input keeps the text as typed.
                    String resolved =
                    fragment1.extractFacebookUrl(fragment1.urlInput.getText().toString());

                    if(resolved != null){
                        fragment1.urlInput.setText(resolved);
                    }

                    // Posted after the input may have been rewritten, so the task runs one second
                    // later on the main thread with the updated text.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(3, fragment1), 1000L);



                }

                // Runs for every non-empty input, including ones that only got an invalid or
                // unavailable toast.
                if (AdState.adCounter % 2 == 0 && AdManager.interstitialAd == null) {
                    fragment1.interstitialAdHelper.loadAd();
                }

                // The count is capped at 3: 0 becomes 1, then 2, then 3, and 3 stays 3.
                int count = AdState.adCounter;
                if (count < 3) {
                    AdState.adCounter = count + 1;
                }

            } else {
                ToastHelper.createInfoToast(fragment1.context, fragment1.context.getResources().getString(R.string.please_enter_url)).show();
            }
    }

    }
}
