/*
 * Hosts an in-app browser page. A TouchableWebView loads the URL from the fragment arguments, or
 * the last URL any instance loaded, while a floating button and a panel list the videos that
 * BrowserVideosManager collects. The web view and the list manager outlive the fragment's views:
 * onCreateView moves the existing web view and rebinds the manager into each fresh layout,
 * onDestroyView only stops loading, and onDetach finally destroys the web view. onViewCreated
 * configures and loads the page once per instance, so a recreated view keeps the page and only
 * refreshes the search bar text.
 */
package com.talvozo.allvideodownloader.browsing_feature;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BrowserVideosManager;
import app.browser.DismissDialogClickListener;
import app.browser.GestureHandler;
import app.browser.WebChromeHandler;
import app.clicks.MainBaseFragment;
import app.clicks.NavigationClickListener;
import app.task.UiUpdateRunnable;
import app.ui.VideoPanelRunnable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BrowserWindow extends MainBaseFragment implements View.OnClickListener, FoundVideosManager.FoundVideosListener {


    /**
     * The HUD opens the found-videos panel and hides itself while the panel is open; the hint
     * opens the how-to dialog.
     */
    public FloatingActionButton videosFoundHud, videosFoundHint;

    public ProgressBar loadingBar;

    public LinearLayout foundVideosWindow;
    public ImageView foundVideosCloseButton;
    public FrameLayout videoFoundFrame;
    public BrowserVideosManager listManager;

    public RecyclerView videoRecycler;

    public View rootView;

    public Context hostContext;


    /**
     * Static, so it is shared by every instance and survives the fragment; a fragment created
     * without arguments reopens this URL.
     */
    public static String lastUrl = "";

    public TouchableWebView webView;
    public String url;
    public boolean pageLoaded;
    /**
     * Reset to false in onAttach. When true, the HUD click does nothing and updateVideoPanel takes
     * the no-videos path even if videos were found.
     */
    public boolean facebookSite;
    public SSLSocketFactory defaultSslFactory;

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException.
     */
    public List<String> blockedSites;

    /**
     * Static and overwritten by each inflate, so it points at the background layout of the most
     * recently created view.
     */
    public static LinearLayout browserBackground;

    public boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments lack the key, getString returns null, and null is also stored as
            // lastUrl.
            url = getArguments().getString("url");
            Log.d("chkurlt", "onCreate: " + url);
            lastUrl = url;
        } else {
            url = lastUrl;
        }

        defaultSslFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        blockedSites = Arrays.asList(this.getResources().getStringArray(R.array.blocked_sites));

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The orientation test is true unless the configuration reports ORIENTATION_UNDEFINED, so
        // in practice a fresh layout is inflated on every call, not only the first.
        if (rootView == null || this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
            int visibility = View.VISIBLE;
            // The old root's visibility carries over to the new root, so a hidden browser stays
            // hidden after recreation.
            if (rootView != null) {
                visibility = rootView.getVisibility();
            }
            rootView = inflater.inflate(R.layout.browser, container, false);
            rootView.setVisibility(visibility);

            if (webView == null) {
                webView = rootView.findViewById(R.id.page);
            } else {
                // move the existing web view into the new layout, keeping the overlays on top
                TouchableWebView oldWebView = rootView.findViewById(R.id.page);
                ((ViewGroup) rootView).removeView(oldWebView);
                ((ViewGroup) webView.getParent()).removeView(webView);
                ((ViewGroup) rootView).addView(webView);
                ((ViewGroup) rootView).bringChildToFront(rootView.findViewById(R.id.videosFoundHUD));
                ((ViewGroup) rootView).bringChildToFront(rootView.findViewById(R.id.videosFoundHint));
                ((ViewGroup) rootView).bringChildToFront(rootView.findViewById(R.id.foundVideosWindow));
            }

            loadingBar = rootView.findViewById(R.id.loadingPageProgress);
            loadingBar.setVisibility(View.GONE);


            Button downloadBtn = rootView.findViewById(R.id.btngotodownloads);
            downloadBtn.setOnClickListener(new NavigationClickListener(1, this));

            videosFoundHud = rootView.findViewById(R.id.videosFoundHUD);
            videosFoundHint = rootView.findViewById(R.id.videosFoundHint);
            browserBackground = rootView.findViewById(R.id.llbgbrowser);

            videosFoundHint.setBackgroundTintList(getResources().getColorStateList(R.color.primaryblackcolor));
            videosFoundHint.setOnClickListener(this);

            videosFoundHud.setOnClickListener(this);
            browserBackground.setOnClickListener(this);


            GestureDetector swipeDetector = new GestureDetector(this.getActivity(), new GestureHandler(BrowserWindow.this));

            videoFoundFrame = rootView.findViewById(R.id.videoFoundTV);
            videoFoundFrame.setVisibility(View.GONE);


            // The old panel is kept only to copy its visibility below.
            LinearLayout previousWindow = foundVideosWindow;
            foundVideosWindow = rootView.findViewById(R.id.foundVideosWindow);
            // An existing manager keeps its video list and gets a fresh adapter, recycler and
            // container from the new layout. findViewById on a view matches the view itself first,
            // so window is foundVideosWindow.
            if (listManager != null) {
                RecyclerView videoList = foundVideosWindow.findViewById(R.id.videoList);
                LinearLayout window = foundVideosWindow.findViewById(R.id.foundVideosWindow);
                listManager.recyclerView = videoList;
                videoList.setAdapter(listManager.new FoundVideosAdapter());
                videoList.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false));
                videoList.setHasFixedSize(true);
                listManager.container = window;
            } else {
                listManager = new BrowserVideosManager(
                        this, this.getActivity(),
                        foundVideosWindow.findViewById(R.id.videoList),
                        foundVideosWindow.findViewById(R.id.foundVideosWindow),
                        hostContext);
            }
            // Reassigned on every inflate because listManager outlives the view.
            listManager.listener = this;


            // The panel keeps its old state; a panel left INVISIBLE still hides the background,
            // unlike VISIBLE.
            if (previousWindow != null) {
                switch (previousWindow.getVisibility()) {
                    case View.VISIBLE:
                        foundVideosWindow.setVisibility(View.VISIBLE);
                        browserBackground.setVisibility(View.VISIBLE);
                        break;
                    case View.GONE:
                        foundVideosWindow.setVisibility(View.GONE);
                        browserBackground.setVisibility(View.GONE);
                        break;

                    case View.INVISIBLE:
                        foundVideosWindow.setVisibility(View.INVISIBLE);
                        browserBackground.setVisibility(View.GONE);
                        break;
                }
            } else {
                // The first layout starts with both the panel and the background hidden.
                foundVideosWindow.setVisibility(View.GONE);
                browserBackground.setVisibility(View.GONE);
            }


            foundVideosCloseButton = foundVideosWindow.findViewById(R.id.foundVideosClose);
            foundVideosCloseButton.setOnClickListener(this);

            // Syncs the HUD with any videos already found, which matters when the manager survived
            // a recreation.
            updateVideoPanel();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Blanks the page and stops loading before destroy, because the kept web view is released
        // only here and not in onDestroyView.
        webView.loadUrl("");
        webView.stopLoading();
        webView.destroy();

        Log.d("fragment", "detach");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume so the web view suspends its processing while the fragment is
        // not in front.
        webView.onPause();
        Log.d("debug", "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        Log.d("debug", "onResume: ");
    }

    /**
     * Needs listManager, which onCreateView creates, and posts to the UI thread so it can be
     * called from any thread. Found videos on a site without the social-site flag pick
     * UiUpdateRunnable(3); no videos, or the flagged site, pick VideoPanelRunnable(1).
     */
    public void updateVideoPanel() {


        if (getActivity() == null) {
            Log.d("debug", "No activity found");
        } else {
            Log.d("debug", "Activity found");
            if (listManager.videos.size() > 0 && !facebookSite) {
                getActivity().runOnUiThread(new UiUpdateRunnable(3, this));
            } else {
                getActivity().runOnUiThread(new VideoPanelRunnable(1, this));
            }
        }
    }

    @Override
    public void onClick(View view) {
         // Looked up on every click because the layout, and the list view with it, is replaced on
         // each onCreateView.
         videoRecycler = rootView.findViewById(R.id.videoList);
        // Clicks on browserBackground match no branch and are ignored.
        if (view == videosFoundHud) {
            if (facebookSite) {
                // The social site gets no panel (its HUD is turned off), so the click does nothing.
            } else {
                Log.d("chksite", "not fb");
                foundVideosWindow.setVisibility(View.INVISIBLE);
                foundVideosWindow.setVisibility(View.VISIBLE);
                browserBackground.setVisibility(View.VISIBLE);
                foundVideosCloseButton.setClickable(true);
                videoRecycler.setVisibility(View.VISIBLE);
                videosFoundHud.hide();
            }
        }
        else if (view == foundVideosCloseButton) {
            // Closing reverses the open step: the button stops taking clicks, the panel,
            // background and list go GONE, and the HUD returns.
            foundVideosCloseButton.setClickable(false);
            foundVideosWindow.setVisibility(View.GONE);
            browserBackground.setVisibility(View.GONE);
            videoRecycler.setVisibility(View.GONE);
            videosFoundHud.show();
        }else if(view == videosFoundHint){
            // The dialog can't be cancelled by back or an outside tap; only the button in its
            // layout dismisses it. The window background is cleared so the layout's own shape
            // shows.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(hostContext);
            final AlertDialog alertDialog = dialogBuilder.create();
            LayoutInflater layoutInflater = getLayoutInflater();

            View dialogView = layoutInflater.inflate(R.layout.howtodownload, null, false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView understoodButton = dialogView.findViewById(R.id.btnunderstood);

            alertDialog.setView(dialogView);
            alertDialog.setCancelable(false);


            understoodButton.setOnClickListener(new DismissDialogClickListener(alertDialog, 0));

            alertDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.d("fragment", "attach");

        // Kept for dialogs and the list manager; every attach also resets the social-site flag to
        // false.
        hostContext = context;
        facebookSite = false;
    }

    @Override
    public void onDestroyView() {
        // The web view is kept for the next view and destroyed in onDetach.
        webView.stopLoading();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        Log.d("stop", "onStop: BrowserWindw");
        super.onStop();
    }


    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void onViewCreated(View view, Bundle savedInstanceState) {



        //this is the view we get from onCreateView.
        if (!pageLoaded) {
            //load the web page
            WebSettings settings = webView.getSettings();
            // Runs only for the first view of this instance; later views reuse the loaded web
            // view. Scripts and DOM storage are on, file URLs get no cross-origin or file access,
            // and scripts may open windows.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);

            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setUseWideViewPort(true);



            webView.setWebViewClient(new BrowserWebViewClient(this, view));
            webView.setWebChromeClient(new WebChromeHandler(this));


            // Loads url as set in onCreate, which may be lastUrl from another instance, or null.
            webView.loadUrl(url);

            // Set after the load so that views recreated later skip straight to the search-bar
            // branch.
            pageLoaded = true;

        } else {
            //page already loaded, just reset the url bar
            EditText searchBar = getMainActivity().findViewById(R.id.et_search_bar);
            // Puts this fragment's URL in the activity's search bar and moves the cursor to the
            // end.
            searchBar.setText(this.url);
            searchBar.setSelection(searchBar.getText().length());
        }
    }


    /**
     * Fetches a page with Jsoup off the main thread, logs its div#test contents, then removes or
     * hides matching elements in the parsed copy. The edits stay in that in-memory copy, which is
     * dropped on return, and the result is always null.
     */
    public static final class TikTokScrapeTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            // Expects the page URL as the first parameter; network and runtime errors are logged
            // and also end in null.
            String[] urls = (String[]) params;
            try {
                String url = urls[0];
                Element document = Jsoup.connect(url).get();

                Log.d("tiktok", "url: " + url);
                Log.d("tiktok", "document: " + document);

                Log.d("tiktok", "document isn't null");

                AbstractCollection<Element> divs = document.select("div#test");

                Log.d("tiktok", "total divs: " + divs);

                for (Element div : divs) {
                    Log.d("tiktok", "div text" + div.text());
                }

                for (Element button : document.select("td>div.tiktok-a5lqug-DivFooterGuide.e1pecv674")) {
                    button.remove();
                }

                for (Element element : document.select("td>div:has(p.onAir:contains(div.tiktok-a5lqug-DivFooterGuide.e1pecv674))")) {
                    element.remove();
                }

                // collect the elements matching the first dialog's selector
                Elements firstDialogElements = document.select("div.tiktok-a5lqug-DivFooterGuide.e1pecv674");

                Log.d("tiktok", "first dialog isn't null");

                for (Element element : firstDialogElements) {
                    element.attr("style", "display: none;");
                }

                // The first hidden element is used only for the log line below.
                Element firstDialog = firstDialogElements.isEmpty() ? null : firstDialogElements.get(0);
                Log.d("tiktok", firstDialog != null ? "first element isn't null" : "first element is null");

                return null;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                Log.d("tiktok", "exception: " + e);
            }

            return null;
        }
    }
}
