/*
 * Runs the home screen of a video downloader. onCreateView wires each site tile, row header and
 * search control to a listener object that receives this fragment, then builds up to five interest
 * rows from shared preferences and queues one feed request per visible row. showSiteDownloadDialog
 * opens a per-site link dialog, and the fetch methods post a page link to per-platform link
 * services whose Retrofit instances are cached in ApiHolder statics. The AdState statics are
 * shared with other screens: a counter paces interstitials before dialogs and navigation, and
 * pendingPlatform lets onResume reopen a site dialog. onAttach must store context before
 * onCreateView reads it.
 */
package com.talvozo.allvideodownloader.download_feature.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.talvozo.allvideodownloader.Api.Fbapi;
import com.talvozo.allvideodownloader.Api.Links;
import com.talvozo.allvideodownloader.Api.Resp;
import com.talvozo.allvideodownloader.FacebookVideoDownloader;
import com.talvozo.allvideodownloader.MainActivity;
import com.talvozo.allvideodownloader.R;
import com.talvozo.allvideodownloader.VideoPlayer;
import com.talvozo.allvideodownloader.download_feature.DownloadManager;

import com.bumptech.glide.request.RequestOptions;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.HomeSliderAdapter;
import app.ui.SocialSiteAdapter;
import app.dailymotion.ui.RetrofitClient;
import app.home.listeners.NavClickListener;
import app.home.listeners.DailymotionCat2Callback;
import app.home.listeners.HomeButtonClickListener;
import app.home.listeners.DailymotionCat3Callback;
import app.home.listeners.HomeQualityClickListener;
import app.home.listeners.DailymotionCat4Callback;
import app.home.listeners.DailymotionCat5Callback;
import app.home.listeners.HomeActionClickListener;
import app.home.listeners.SocialSourceClickListener;
import app.home.listeners.TwitterClickListener;
import app.home.listeners.ThreadsSearchClickListener;
import app.home.listeners.ClipboardPasteClick;
import app.home.listeners.UrlSubmitClick;
import app.home.listeners.PinterestShortcutClick;
import app.home.listeners.RedditShortcutClick;
import app.home.listeners.BuzzShortcutClick;
import app.home.listeners.HomeShortcutClickListener;
import app.home.listeners.SiteShortcutClickListener;
import app.home.listeners.HowToClickListener;
import app.home.listeners.HomeFragmentCallback;
import app.home.listeners.ScrollTintListener;
import app.home.listeners.BackKeyCancelListener;
import app.home.listeners.ClearIconTextWatcher;
import app.home.listeners.NoActionClickListener;
import app.home.listeners.SiteDownloadClickListener;
import app.home.listeners.DailymotionVideosCallback;
import app.home.listeners.DailymotionFeedCallback;
import app.home.listeners.OnboardingClickListener;
import app.home.listeners.HomeSourceClickListener;
import app.task.TextUpdateRunnable;
import app.clicks.ClickHandler;
import app.clicks.GamingInterestOrSiteListener;
import app.clicks.ShareMenuClickListener;
import app.clicks.ToolbarClickListener;

import adstate.AdState;
import app.sites.SiteItem;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


import ads.AdManager;
import androidx.viewbinding.ViewBindings;
import network.ApiHolder;
import network.ProxyClients;
import binding.SearchBinding;
import storage.DownloadBuilder;
import models.DownloadInfo;
import feed.HomeVideoRowAdapter;
import updates.HomeQualitySheetRunnable;
import toast.ToastHelper;
import androidx.appcompat.content.res.AppCompatResources;
import analytics.PlatformLogger;

/**
 * Its fields are public so the listener, callback and runnable objects that are handed this
 * fragment can read and change its views and state. The static fields interstitialCount and
 * selectedTab belong to the class rather than to one instance, so they are shared by every
 * instance and survive the view being recreated.
 */
public class HomeFragment extends Fragment {
    /**
     * Replaced by a new Dialog on every showSiteDownloadDialog call. The interstitial callbacks
     * read this field at the moment they fire, so they show whichever dialog it holds then.
     */
    public Dialog downloadDialog;
    public ImageView backButton;
    public FrameLayout dialogBannerContainer;
    public boolean urlProcessed;
    public String selectedQuality;

    public View circle1, circle2, circle3;
    /**
     * Assigned in onAttach and read directly by onCreateView, onResume, the dialog builder, the ad
     * code and the clipboard helper, so it is null until the fragment is attached.
     */
    public Context context;
    /**
     * onResume shows this block when a network is connected and hides it otherwise.
     */
    public LinearLayout dailyLayout;
    public Dialog loadingDialog;
    public EditText urlInput;
    public ClipboardManager clipboardManager;
    public TextView pasteButton;
    public ImageView pasteLinkButton;

    public ImageView clearSearchButton;
    public ImageView downloadButton;
    /**
     * Site shortcut tiles. onCreateView gives each tile its own listener instance, and several
     * listener classes serve two tiles, told apart by an integer argument.
     */
    public LinearLayout cvFacebook, cvX, cvInstagram, cvTiktok, cvThreads, cvLikee, cvDailymotion, cvPinterest, cvBuzz, cvLinkedin, cvReddit, cvIfunny, cvImgur, cvVeoh, cvEspn, cvImdb, cvBitchute, cvFlickr;
    public Dialog secondaryDialog;
    /**
     * Written by processVideo: the URL handed in by the page script, its Content-Length as a
     * decimal string, and the same length turned into a unit string by formatFileSize.
     */
    public String processedUrl, fileSizeBytes, fileSize;
    public AdView adView;
    public FrameLayout adaptiveBannerContainer;
    /**
     * Created in onCreateView. Its loadAd is called when AdState.adCounter is even and not a
     * multiple of 3, so an interstitial is ready in AdManager.interstitialAd by the next multiple
     * of 3.
     */
    public AdManager interstitialAdHelper;
    public static int interstitialCount;
    public static int selectedTab;
    public boolean webViewDialogOpen;
    public WebView webView;
    public ImageView sheetCancelButton;
    public FrameLayout subAdContainer;

    /**
     * Backing lists for the trending row and the five interest rows. onCreateView passes each list
     * to its row adapter, and the row callbacks are given this fragment.
     */
    public ArrayList trendingItems = new ArrayList<>();
    public ArrayList cat1Items = new ArrayList<>();
    public ArrayList cat2Items = new ArrayList<>();
    public ArrayList cat3Items = new ArrayList<>();
    public ArrayList cat4Items = new ArrayList<>();
    public ArrayList cat5Items = new ArrayList<>();

    public TextView cat1Title, cat2Title, cat3Title, cat4Title, cat5Title;

    public HomeVideoRowAdapter cat1Adapter, cat2Adapter, cat3Adapter, cat4Adapter, cat5Adapter, trendingAdapter;


    /**
     * One LinearLayoutManager per row, because RecyclerView rejects a layout manager that is
     * already attached to another RecyclerView.
     */
    public LinearLayoutManager trendingLayoutManager, cat1LayoutManager, cat2LayoutManager, cat3LayoutManager, cat4LayoutManager, cat5LayoutManager;
    public RecyclerView trendingRecycler, cat1Recycler, cat2Recycler, cat3Recycler, cat4Recycler, cat5Recycler;
    /**
     * A single instance created with the fragment. Every dialog opened by showSiteDownloadDialog
     * adds this same listener to its new ViewPager.
     */
    public PageChangeListener pageChangeListener = new PageChangeListener();
    /**
     * Fallback used when no interest set is stored or the stored set is empty. It has three
     * entries, which is the number of titles that onCreateView sets without checking the list size
     * first.
     */
    public static final List<String> defaultInterests = Arrays.asList("Music", "Sports", "Food");
    public RecyclerView sitesRecycler;

    /**
     * Builds the home view in one pass: view lookups, the arrow icon chosen by language, the site
     * grid, click wiring, the banner decision, and then the interest rows with their network
     * requests. Listener objects take this fragment plus an integer that selects their action,
     * which lets one class serve two views. The method reads this.context, so it relies on
     * onAttach having run, which the fragment lifecycle ensures.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        this.dailyLayout = inflate.findViewById(R.id.ll_daily);
        this.urlInput = inflate.findViewById(R.id.etsearchurl);
        this.pasteButton = inflate.findViewById(R.id.btnpaste);
        this.downloadButton = inflate.findViewById(R.id.btn_download_video);
        this.pasteLinkButton = inflate.findViewById(R.id.linkPasteHome);
        this.clearSearchButton = inflate.findViewById(R.id.btn_search_cancel);

        this.cvFacebook = inflate.findViewById(R.id.cv_fb);

        this.cvInstagram = inflate.findViewById(R.id.cv_insta);
        this.cvX = inflate.findViewById(R.id.cv_x);
        this.cvTiktok = inflate.findViewById(R.id.cv_tiktok);
        this.cvThreads = inflate.findViewById(R.id.cv_threads);
        this.cvLikee = inflate.findViewById(R.id.cv_likee);
        this.cvDailymotion = inflate.findViewById(R.id.cv_dailymotion);

        this.cvLinkedin = inflate.findViewById(R.id.cv_linkedin);
        this.cvPinterest = inflate.findViewById(R.id.cv_pinterest);
        this.cvReddit = inflate.findViewById(R.id.cv_reddit);
        this.cvBuzz = inflate.findViewById(R.id.cv_buzz);
        this.cvImdb = inflate.findViewById(R.id.cv_imdb);
        this.cvBitchute = inflate.findViewById(R.id.cv_bitchute);
        this.cvFlickr = inflate.findViewById(R.id.cv_flickr);
        this.cvEspn = inflate.findViewById(R.id.cv_espn);

        this.cvVeoh = inflate.findViewById(R.id.cv_veoh);
        this.cvImgur = inflate.findViewById(R.id.cv_imgur);
        this.cvIfunny = inflate.findViewById(R.id.cv_ifunny);
        RelativeLayout llHowtoMain = inflate.findViewById(R.id.ll_howto_main);
        ImageView imgNext = inflate.findViewById(R.id.imgnext);

        // Right-to-left languages get the mirrored arrow. The test is a substring match on the
        // stored language name, and the name defaults to English when nothing is stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String selectedLanguage = sharedPreferences.getString("Language", "English");
        if (selectedLanguage.contains("Hebrew") || selectedLanguage.contains("Persian") || selectedLanguage.contains("Arabic")) {
            imgNext.setImageResource(R.drawable.ic_next_rev);
        }

        // OnboardingClickListener is also bound to the Flickr tile with 1 and to the second
        // category icon with 2. The integer is what makes these three bindings behave differently.
        llHowtoMain.setOnClickListener(new OnboardingClickListener(this, 0));

        this.circle1 = inflate.findViewById(R.id.circle1);
        this.circle2 = inflate.findViewById(R.id.circle2);
        this.circle3 = inflate.findViewById(R.id.circle3);

        this.sitesRecycler = inflate.findViewById(R.id.rv_sites);
        // The grid order follows the insertion order here, with 14 entries. Taps on grid items go
        // to HomeFragmentCallback, which receives this fragment.
        ArrayList<SiteItem> sitesList = new ArrayList<>();
        sitesList.add(new SiteItem(R.drawable.btn_fb, getString(R.string.facebook)));

        sitesList.add(new SiteItem(R.drawable.btn_instagram, getString(R.string.instagram)));
        sitesList.add(new SiteItem(R.drawable.btn_x, getString(R.string.x_twitter)));
        sitesList.add(new SiteItem(R.drawable.btn_tiktok, getString(R.string.tiktok)));
        sitesList.add(new SiteItem(R.drawable.btn_linkedin, getString(R.string.linkedin)));
        sitesList.add(new SiteItem(R.drawable.btn_threads, getString(R.string.threads)));
        sitesList.add(new SiteItem(R.drawable.btn_imgur, getString(R.string.imgur)));
        sitesList.add(new SiteItem(R.drawable.btn_dailymotion, getString(R.string.dailymotion)));
        sitesList.add(new SiteItem(R.drawable.btn_pinterest, getString(R.string.pinterest)));
        sitesList.add(new SiteItem(R.drawable.btn_buzzvideo, getString(R.string.buzzvideo)));
        sitesList.add(new SiteItem(R.drawable.btn_imdb, getString(R.string.imdb)));
        sitesList.add(new SiteItem(R.drawable.btn_bitchute, getString(R.string.bitchute)));

        sitesList.add(new SiteItem(R.drawable.btn_ifunny, getString(R.string.ifunny)));
        sitesList.add(new SiteItem(R.drawable.btn_espn, getString(R.string.espn)));

        SocialSiteAdapter sitesAdapter = new SocialSiteAdapter(sitesList, new HomeFragmentCallback(this));
        sitesRecycler.setAdapter(sitesAdapter);
        // The scroll listener receives this fragment, which exposes circle1, circle2 and circle3
        // as public fields set just above.
        sitesRecycler.addOnScrollListener(new ScrollTintListener(this));

        RelativeLayout rlTrend = inflate.findViewById(R.id.rlTrend);
        RelativeLayout rlcat1 = inflate.findViewById(R.id.rlcat1);
        RelativeLayout rlcat2 = inflate.findViewById(R.id.rlcat2);
        RelativeLayout rlcat3 = inflate.findViewById(R.id.rlcat3);
        RelativeLayout rlcat4 = inflate.findViewById(R.id.rlcat4);
        RelativeLayout rlcat5 = inflate.findViewById(R.id.rlcat5);

        TextView imgTrend = inflate.findViewById(R.id.imgTrend);
        TextView imgCat1 = inflate.findViewById(R.id.imgCat1);
        TextView imgCat2 = inflate.findViewById(R.id.imgCat2);
        TextView imgCat3 = inflate.findViewById(R.id.imgCat3);
        TextView imgCat4 = inflate.findViewById(R.id.imgCat4);
        TextView imgCat5 = inflate.findViewById(R.id.imgCat5);

        // Row containers and their header icons get separate listeners. Classes such as
        // RedditShortcutClick, PinterestShortcutClick and BuzzShortcutClick are also bound to site
        // tiles below with a different integer, so that integer must stay distinct per binding.
        rlTrend.setOnClickListener(new UrlSubmitClick(this, 0));
        rlcat1.setOnClickListener(new HomeSourceClickListener(this, 1));
        rlcat2.setOnClickListener(new HowToClickListener(this, 2));
        rlcat3.setOnClickListener(new PinterestShortcutClick(this, 1));
        rlcat4.setOnClickListener(new RedditShortcutClick(this, 1));
        rlcat5.setOnClickListener(new BuzzShortcutClick(this, 1));

        // Bind icon clicks to respective category actions
        imgTrend.setOnClickListener(new HomeShortcutClickListener(this, 1));
        imgCat1.setOnClickListener(new SiteShortcutClickListener(this, 1));
        imgCat2.setOnClickListener(new OnboardingClickListener(this, 2));
        imgCat3.setOnClickListener(new NavClickListener(0, this));
        imgCat4.setOnClickListener(new HomeButtonClickListener(this, 0));
        imgCat5.setOnClickListener(new HomeQualityClickListener(this, 0));


        cvFacebook.setOnClickListener(new HomeSourceClickListener(this, 0));
        cvInstagram.setOnClickListener(new SocialSourceClickListener(this, 0));
        cvX.setOnClickListener(new TwitterClickListener(this, 0));
        cvTiktok.setOnClickListener(new ShareMenuClickListener(this, 2));
        cvThreads.setOnClickListener(new ThreadsSearchClickListener(this, 0));
        cvLikee.setOnClickListener(new ClipboardPasteClick(this, 0));
        cvDailymotion.setOnClickListener(new HomeActionClickListener(this, 1));
        cvLinkedin.setOnClickListener(new HowToClickListener(this, 1));

        cvPinterest.setOnClickListener(new PinterestShortcutClick(this, 0));
        cvReddit.setOnClickListener(new RedditShortcutClick(this, 0));
        cvBuzz.setOnClickListener(new BuzzShortcutClick(this, 0));

        cvImdb.setOnClickListener(new HomeShortcutClickListener(this, 0));
        cvBitchute.setOnClickListener(new SiteShortcutClickListener(this, 0));
        cvFlickr.setOnClickListener(new OnboardingClickListener(this, 1));
        cvEspn.setOnClickListener(new NavClickListener(1, this));

        cvVeoh.setOnClickListener(new HomeButtonClickListener(this, 1));
        cvImgur.setOnClickListener(new HomeQualityClickListener(this, 1));
        cvIfunny.setOnClickListener(new SocialSourceClickListener(this, 1));
        // Built before the banner decision so that the ad-pacing code in the dialog and navigation
        // methods always finds a helper to call loadAd on.
        interstitialAdHelper = new AdManager(context);
        adaptiveBannerContainer = inflate.findViewById(R.id.adaptive_inline);
        // Three outcomes. When consent is still unknown (null), the banner loads directly. When
        // the app is purchased or consent was refused, the whole rr_main block is hidden. When
        // consent is given and there is no purchase, TextUpdateRunnable runs with code 3. Posting
        // to the container delays the work to a later UI-thread turn, after the view is attached.
        if (AdState.consentGiven != null) {
            if (!AdState.isPurchased) {
                if ((AdState.consentGiven != null) && (AdState.consentGiven)) {
                    adaptiveBannerContainer.post(new TextUpdateRunnable(3, this));
                } else {
                    inflate.findViewById(R.id.rr_main).setVisibility(View.GONE);
                }
            } else {
                inflate.findViewById(R.id.rr_main).setVisibility(View.GONE);
            }
        } else {
            // loadAdView reads the container width. If the container still measures 0, it falls
            // back to the screen width, so the banner gets a usable width either way.
            adaptiveBannerContainer.post(() -> loadAdView());
        }

        // The main screen's paste controls reuse ThreadsSearchClickListener and
        // ClipboardPasteClick with action 1. Action 0 of those same classes is bound to the
        // Threads and Likee tiles.
        this.pasteButton.setOnClickListener(new ThreadsSearchClickListener(this, 1));
        this.pasteLinkButton.setOnClickListener(new ClipboardPasteClick(this, 1));


        this.clearSearchButton.setOnClickListener(new HomeActionClickListener(this, 2));

        // The watcher receives the fragment, so it can reach clearSearchButton and the other
        // public views as the URL text changes.
        ClearIconTextWatcher textWatcher = new ClearIconTextWatcher(this);
        urlInput.addTextChangedListener(textWatcher);

        downloadButton.setOnClickListener(new UrlSubmitClick(this, 1));

        trendingRecycler = inflate.findViewById(R.id.rvTrending);
        trendingLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        cat1LayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        cat2LayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        cat3LayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        cat4LayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        cat5LayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);


        cat1Recycler = inflate.findViewById(R.id.rvcat1);
        cat2Recycler = inflate.findViewById(R.id.rvcat2);
        cat3Recycler = inflate.findViewById(R.id.rvcat3);

        cat4Recycler = inflate.findViewById(R.id.rvcat4);
        cat5Recycler = inflate.findViewById(R.id.rvcat5);

        cat1Title = inflate.findViewById(R.id.tvcat1);
        cat2Title = inflate.findViewById(R.id.tvcat2);
        cat3Title = inflate.findViewById(R.id.tvcat3);
        cat4Title = inflate.findViewById(R.id.tvcat4);
        cat5Title = inflate.findViewById(R.id.tvcat5);
        // Only the trending row and rows 1 to 3 get layout managers here. Rows 4 and 5 are given
        // theirs later, and only when enough interests are stored to show them.
        trendingRecycler.setLayoutManager(trendingLayoutManager);

        cat1Recycler.setLayoutManager(cat1LayoutManager);
        cat2Recycler.setLayoutManager(cat2LayoutManager);
        cat3Recycler.setLayoutManager(cat3LayoutManager);

        // getStringSet's result must not be modified, so it is copied into a new list. The set's
        // iteration order decides which interest lands in row 1, and that order is not defined by
        // the Set contract.
        SharedPreferences mPrefs = context.getSharedPreferences("interest_selection_prefs", Context.MODE_PRIVATE);
        Set<String> storedInterests = mPrefs.getStringSet("selected_options", null);

        List<String> selectedList = new ArrayList<>();
        // A missing key and an empty stored set both fall back to the defaults. With nothing
        // stored, the rows become Music, Sports and Food, and rows 4 and 5 are hidden.
        if (storedInterests == null) {
            selectedList.addAll(defaultInterests);
        } else {
            selectedList.addAll(storedInterests);
        }
        if (selectedList.isEmpty()) {
            selectedList.addAll(defaultInterests);
        }
        if (selectedList.size() > 0) {

            // Known interest keys map to localized string resources, and any other stored value is
            // shown as it is. Each key must equal the stored value exactly, spelling included, as
            // with "Movie Trailor". The same mapping is written out once per title, so adding an
            // interest means adding a case to all five switches.
            switch (selectedList.get(0)) {

                case "Movies":
                    cat1Title.setText(R.string.movies);
                    break;

                case "Bollywood":
                    cat1Title.setText(R.string.bollywood);
                    break;

                case "Music":
                    cat1Title.setText(R.string.music);
                    break;

                case "Movie Trailor":
                    cat1Title.setText(R.string.movie_trailer);
                    break;

                case "Kids":
                    cat1Title.setText(R.string.kids);
                    break;

                case "News":
                    cat1Title.setText(R.string.news);
                    break;

                case "Fun":
                    cat1Title.setText(R.string.fun);
                    break;

                case "Religious":
                    cat1Title.setText(R.string.religious);
                    break;

                case "Cartoons":
                    cat1Title.setText(R.string.cartoon);
                    break;

                case "Comedy":
                    cat1Title.setText(R.string.comedy);
                    break;

                case "Life Style":
                    cat1Title.setText(R.string.life_style);
                    break;

                case "Food":
                    cat1Title.setText(R.string.food);
                    break;

                case "Sports":
                    cat1Title.setText(R.string.sports);
                    break;

                case "Tech":
                    cat1Title.setText(R.string.tech);
                    break;

                case "Gaming":
                    cat1Title.setText(R.string.gaming);
                    break;

                default:
                    cat1Title.setText(selectedList.get(0));
                    break;
            }


            // Second interest, same key-to-resource mapping. This reads index 1 directly, without
            // checking the list size first.
            switch (selectedList.get(1)) {

                case "Movies":
                    cat2Title.setText(R.string.movies);
                    break;

                case "Bollywood":
                    cat2Title.setText(R.string.bollywood);
                    break;

                case "Music":
                    cat2Title.setText(R.string.music);
                    break;

                case "Movie Trailor":
                    cat2Title.setText(R.string.movie_trailer);
                    break;

                case "Kids":
                    cat2Title.setText(R.string.kids);
                    break;

                case "News":
                    cat2Title.setText(R.string.news);
                    break;

                case "Fun":
                    cat2Title.setText(R.string.fun);
                    break;

                case "Religious":
                    cat2Title.setText(R.string.religious);
                    break;

                case "Cartoons":
                    cat2Title.setText(R.string.cartoon);
                    break;

                case "Comedy":
                    cat2Title.setText(R.string.comedy);
                    break;

                case "Life Style":
                    cat2Title.setText(R.string.life_style);
                    break;

                case "Food":
                    cat2Title.setText(R.string.food);
                    break;

                case "Sports":
                    cat2Title.setText(R.string.sports);
                    break;

                case "Tech":
                    cat2Title.setText(R.string.tech);
                    break;

                case "Gaming":
                    cat2Title.setText(R.string.gaming);
                    break;

                default:
                    cat2Title.setText(selectedList.get(1));
                    break;
            }

            // Third interest, same mapping. Rows 1 to 3 are always titled; only rows 4 and 5 are
            // conditional.
            switch (selectedList.get(2)) {

                case "Movies":
                    cat3Title.setText(R.string.movies);
                    break;

                case "Bollywood":
                    cat3Title.setText(R.string.bollywood);
                    break;

                case "Music":
                    cat3Title.setText(R.string.music);
                    break;

                case "Movie Trailor":
                    cat3Title.setText(R.string.movie_trailer);
                    break;

                case "Kids":
                    cat3Title.setText(R.string.kids);
                    break;

                case "News":
                    cat3Title.setText(R.string.news);
                    break;

                case "Fun":
                    cat3Title.setText(R.string.fun);
                    break;

                case "Religious":
                    cat3Title.setText(R.string.religious);
                    break;

                case "Cartoons":
                    cat3Title.setText(R.string.cartoon);
                    break;

                case "Comedy":
                    cat3Title.setText(R.string.comedy);
                    break;

                case "Life Style":
                    cat3Title.setText(R.string.life_style);
                    break;

                case "Food":
                    cat3Title.setText(R.string.food);
                    break;

                case "Sports":
                    cat3Title.setText(R.string.sports);
                    break;

                case "Tech":
                    cat3Title.setText(R.string.tech);
                    break;

                case "Gaming":
                    cat3Title.setText(R.string.gaming);
                    break;

                default:
                    cat3Title.setText(selectedList.get(2));
                    break;
            }

            Log.d("chksize", "onCreateView: " + selectedList.size());


            // Row count follows the number of interests. Three interests show rows 1 to 3, four
            // add row 4, and five or more add row 5. Entries past the fifth are never read, so
            // seven stored interests still give five rows.
            if (selectedList.size() > 3) {

                switch (selectedList.get(3)) {

                    case "Movies":
                        cat4Title.setText(R.string.movies);
                        break;

                    case "Bollywood":
                        cat4Title.setText(R.string.bollywood);
                        break;

                    case "Music":
                        cat4Title.setText(R.string.music);
                        break;

                    case "Movie Trailor":
                        cat4Title.setText(R.string.movie_trailer);
                        break;

                    case "Kids":
                        cat4Title.setText(R.string.kids);
                        break;

                    case "News":
                        cat4Title.setText(R.string.news);
                        break;

                    case "Fun":
                        cat4Title.setText(R.string.fun);
                        break;

                    case "Religious":
                        cat4Title.setText(R.string.religious);
                        break;

                    case "Cartoons":
                        cat4Title.setText(R.string.cartoon);
                        break;

                    case "Comedy":
                        cat4Title.setText(R.string.comedy);
                        break;

                    case "Life Style":
                        cat4Title.setText(R.string.life_style);
                        break;

                    case "Food":
                        cat4Title.setText(R.string.food);
                        break;

                    case "Sports":
                        cat4Title.setText(R.string.sports);
                        break;

                    case "Tech":
                        cat4Title.setText(R.string.tech);
                        break;

                    case "Gaming":
                        cat4Title.setText(R.string.gaming);
                        break;

                    default:
                        cat4Title.setText(selectedList.get(3));
                        break;
                }


                if (selectedList.size() > 4) {

                    switch (selectedList.get(4)) {

                        case "Movies":
                            cat5Title.setText(R.string.movies);
                            break;

                        case "Bollywood":
                            cat5Title.setText(R.string.bollywood);
                            break;

                        case "Music":
                            cat5Title.setText(R.string.music);
                            break;

                        case "Movie Trailor":
                            cat5Title.setText(R.string.movie_trailer);
                            break;

                        case "Kids":
                            cat5Title.setText(R.string.kids);
                            break;

                        case "News":
                            cat5Title.setText(R.string.news);
                            break;

                        case "Fun":
                            cat5Title.setText(R.string.fun);
                            break;

                        case "Religious":
                            cat5Title.setText(R.string.religious);
                            break;

                        case "Cartoons":
                            cat5Title.setText(R.string.cartoon);
                            break;

                        case "Comedy":
                            cat5Title.setText(R.string.comedy);
                            break;

                        case "Life Style":
                            cat5Title.setText(R.string.life_style);
                            break;

                        case "Food":
                            cat5Title.setText(R.string.food);
                            break;

                        case "Sports":
                            cat5Title.setText(R.string.sports);
                            break;

                        case "Tech":
                            cat5Title.setText(R.string.tech);
                            break;

                        case "Gaming":
                            cat5Title.setText(R.string.gaming);
                            break;

                        default:
                            cat5Title.setText(selectedList.get(4));
                            break;
                    }
                } else {
                    // Exactly four interests: the fifth row's title and list are hidden, while row
                    // 4 stays visible.
                    cat5Title.setVisibility(View.GONE);
                    cat5Recycler.setVisibility(View.GONE);
                }
            } else {
                // Exactly three interests: both optional rows, with their titles and lists, are
                // hidden.
                cat4Recycler.setVisibility(View.GONE);
                cat4Title.setVisibility(View.GONE);
                cat5Title.setVisibility(View.GONE);
                cat5Recycler.setVisibility(View.GONE);

            }


            // The trending adapter and the adapters for rows 1 to 3 are created on every pass.
            // getContext and requireActivity both succeed here because onCreateView runs only
            // while the fragment is attached.
            trendingAdapter = new HomeVideoRowAdapter(trendingItems, getContext(), requireActivity());
            cat1Adapter = new HomeVideoRowAdapter(cat1Items, getContext(), requireActivity());
            cat2Adapter = new HomeVideoRowAdapter(cat2Items, getContext(), requireActivity());
            cat3Adapter = new HomeVideoRowAdapter(cat3Items, getContext(), requireActivity());


            // Rows 4 and 5 get a layout manager, an adapter and a request only when they are
            // shown. cat4Adapter and cat5Adapter therefore stay null with fewer interests, and any
            // code that reaches them must allow for that.
            if (selectedList.size() > 3) {
                cat4Recycler.setLayoutManager(cat4LayoutManager);
                selectedList.get(3);
                cat4Adapter = new HomeVideoRowAdapter(cat4Items, getContext(), requireActivity());
                cat4Recycler.setAdapter(cat4Adapter);
                // Every feed request passes 3 and a category string. The reply goes to a
                // row-specific callback object that is given this fragment.
                RetrofitClient.getApiService().getPost(3, selectedList.get(3)).enqueue(new DailymotionCat4Callback(this));

                if (selectedList.size() > 4) {
                    cat5Recycler.setLayoutManager(cat5LayoutManager);
                    selectedList.get(4);
                    cat5Adapter = new HomeVideoRowAdapter(cat5Items, getContext(), requireActivity());
                    cat5Recycler.setAdapter(cat5Adapter);
                    RetrofitClient.getApiService().getPost(3, selectedList.get(4)).enqueue(new DailymotionCat5Callback(this));
                }
            }


            // Adapters are attached before the requests below are queued. A reply therefore always
            // finds its row's adapter in place, whichever order the replies come back in.
            trendingRecycler.setAdapter(trendingAdapter);
            cat1Recycler.setAdapter(cat1Adapter);
            cat2Recycler.setAdapter(cat2Adapter);
            cat3Recycler.setAdapter(cat3Adapter);


            // The trending row always asks for the fixed key "Trending". The other rows send the
            // interest names exactly as stored, not their localized titles.
            RetrofitClient.getApiService().getPost(3, "Trending").enqueue(new DailymotionVideosCallback(this));
            RetrofitClient.getApiService().getPost(3, selectedList.get(0)).enqueue(new DailymotionFeedCallback(this));
            RetrofitClient.getApiService().getPost(3, selectedList.get(1)).enqueue(new DailymotionCat2Callback(this));
            RetrofitClient.getApiService().getPost(3, selectedList.get(2)).enqueue(new DailymotionCat3Callback(this));
            return inflate;
        }
        return inflate;
    }


    /**
     * Runs each time the fragment returns to the foreground. It shows or hides the feed block
     * according to connectivity, then opens at most one pending site dialog requested through
     * AdState.
     */
    @Override
    public void onResume() {
        super.onResume();

        // A missing ConnectivityManager and a null active network both count as offline, so
        // dailyLayout is hidden in either case.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        dailyLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);

        if (AdState.pendingPlatform != "none") {
            String platformName;

            // Platform codes map to dialog names: "fb" gives Facebook, "insta" gives Instagram and
            // "x" gives Twitter. Any other code takes the early return, so the reset below does
            // not run and that code stays in AdState.
            if (AdState.pendingPlatform == "fb") {
                platformName = "Facebook";

            } else if (AdState.pendingPlatform == "insta") {
                platformName = "Instagram";

            } else if (AdState.pendingPlatform == "x") {
                platformName = "Twitter";
            } else {
                return; // no pending action
            }
            // The pending code is cleared only after the dialog has been built. The names passed
            // here match cases of the switch in showSiteDownloadDialog.
            showSiteDownloadDialog(platformName);
            AdState.pendingPlatform = "none";
        }
    }


    /**
     * Builds a full-screen dialog for one site and binds its views into a SearchBinding for the
     * listeners. It sets the site icon and localized title from siteName, then shows the dialog at
     * once or after an interstitial, depending on AdState.adCounter. When siteName matches no case
     * of the switch, the raw name stays as the title and the icon keeps its layout default.
     */
    public void showSiteDownloadDialog(String siteName) {
        downloadDialog = new Dialog(context);
        // Window features must be requested before any
        // content view is set, so this call has to stay ahead of setContentView.
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's XML layout parameters are not applied. The window
        // is sized with setLayout below instead.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_download_sites, null, false);

        // Every view of the dialog layout is required
        int[] requiredIds = {
                R.id.adaptive_banner_sub_category, R.id.btn_download_video, R.id.btn_search_cancel_dialog,
                R.id.btnpaste_dialog, R.id.btnsearch_dialog, R.id.clFirst, R.id.clSecond, R.id.clThird,
                R.id.cvimagethumb, R.id.cvimagethumb1, R.id.cvimagethumb2, R.id.dialog_download_url,
                R.id.dialog_goto_platform, R.id.etsearchurl_dialog, R.id.ic_premi, R.id.imgdownloadvideos,
                R.id.imgdownloadvideos1, R.id.imgdownloadvideos2, R.id.imgthumbnail, R.id.imgthumbnail1,
                R.id.imgthumbnail2, R.id.indicator_layout_dialog, R.id.linkpaste, R.id.ll_how, R.id.ll_site,
                R.id.ll_sub_category, R.id.native_sub, R.id.pageIndicator, R.id.search_dialog_backbtn,
                R.id.slideViewPager_dialog, R.id.toolbar_dialog, R.id.tvHeadTrend, R.id.tv_tittle_site,
                R.id.tvid, R.id.tvsub, R.id.tvsub1, R.id.tvsub2, R.id.tvtittle, R.id.tvtittle1, R.id.tvtittle2
        };
        // Every id is checked before any view is cast. A layout change that drops a view then
        // fails here, with the resource name in the message, instead of in a listener later.
        for (int requiredId : requiredIds) {
            if (ViewBindings.findChildViewById(dialogView, requiredId) == null) {
                String resourceName = dialogView.getResources().getResourceName(requiredId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // findChildViewById searches the descendants of dialogView. Each cast assumes the view
        // type declared in the layout, so changing a view's class in XML means changing its cast
        // here.
        FrameLayout subContainer = (FrameLayout) ViewBindings.findChildViewById(dialogView, R.id.adaptive_banner_sub_category);
        ImageView dialogDownloadButton = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.btn_download_video);
        ImageView imgDialogClose = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.btn_search_cancel_dialog);
        TextView searchButton = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btnsearch_dialog);
        ImageView imgSite = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.dialog_goto_platform);
        EditText dialogUrlInput = (EditText) ViewBindings.findChildViewById(dialogView, R.id.etsearchurl_dialog);
        ImageView pasteButton = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.linkpaste);
        LinearLayout howLayout = (LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.ll_how);
        FrameLayout nativeContainer = (FrameLayout) ViewBindings.findChildViewById(dialogView, R.id.native_sub);
        DotsIndicator pageIndicator = (DotsIndicator) ViewBindings.findChildViewById(dialogView, R.id.pageIndicator);
        ImageView imgDialogBack = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.search_dialog_backbtn);
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(dialogView, R.id.slideViewPager_dialog);

        // Gathers the dialog's views into one object. ToolbarClickListener, ClearButtonWatcher,
        // ClickHandler and SiteDownloadClickListener take this binding instead of looking the
        // views up again.
        SearchBinding searchBinding = new SearchBinding((ConstraintLayout) dialogView,
                subContainer, dialogDownloadButton, imgDialogClose, searchButton, imgSite, dialogUrlInput, pasteButton,
                howLayout, nativeContainer, pageIndicator, imgDialogBack, viewPager);

        View contentView = getLayoutInflater().inflate(R.layout.dialog_download_sites, null, false);

        // The window pans to keep the focused input visible above the
        // keyboard instead of resizing the full-screen layout.
        downloadDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        downloadDialog.setContentView(contentView);
        downloadDialog.setContentView(dialogView);
        // The transparent background removes the default dialog frame. Together with the
        // MATCH_PARENT layout, it lets the dialog layout cover the whole screen.
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Window window = downloadDialog.getWindow();
        if (window != null) {

            // For setStatusBarColor to take effect, system bar backgrounds must be drawn by the
            // window and translucent status must be off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.WHITE);

            View decorView = window.getDecorView();
            // The light-status-bar flag draws dark status icons so they stay visible on the white
            // bar. LAYOUT_STABLE keeps the content insets steady while system UI changes.
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(flags);
        }
        // The title is set on the view the dialog shows (contentView is replaced by it above).
        TextView titleView = dialogView.findViewById(R.id.tv_tittle_site);
        titleView.setText(siteName);

        // Built on the first dialog only and then cached in a static, so every later dialog in the
        // process reuses the same client with 30-second timeouts.
        if (ApiHolder.fbvidowRetrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            ApiHolder.fbvidowRetrofit = new Retrofit.Builder()
                    .baseUrl("https://fbmedia.example/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        // Placeholder image options
        RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.bg_gray);


        // Kept in a field so other members can reach this dialog's banner container after the
        // method returns.
        this.dialogBannerContainer = subContainer;
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String selectedLanguage = sharedPreferences.getString("Language", "English");

        // Same right-to-left test as in onCreateView, applied here to the dialog's back icon.
        if (selectedLanguage.contains("Hebrew") || selectedLanguage.contains("Persian") || selectedLanguage.contains("Arabic")) {
            imgDialogBack.setImageResource(R.drawable.ic_back_opt);
        }


        // Each dialog gets a fresh slider adapter, while the listener added to its pager is the
        // shared pageChangeListener field.
        HomeSliderAdapter sliderAdapter = new HomeSliderAdapter(context);
        viewPager.setAdapter(sliderAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pageIndicator.setViewPager(viewPager);

        // Sets the icon, the localized title and a platform log tag. Matching is exact and
        // case-sensitive, so callers must pass "Linkdln", "Tiktok" or "IMDB" spelled as here. A
        // name with no case keeps the title set above and logs nothing.
        switch (siteName) {

            case "Facebook":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_fb));
                titleView.setText(getString(R.string.facebook));
                PlatformLogger.log("facebook");
                break;
            case "Dailymotion":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_dailymotion));
                titleView.setText(getString(R.string.dailymotion));
                PlatformLogger.log("dailymotion");
                break;
            case "Instagram":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_instagram));
                titleView.setText(getString(R.string.instagram));
                PlatformLogger.log("instagram");
                break;
            case "Threads":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_threads));
                titleView.setText(getString(R.string.threads));
                PlatformLogger.log("threads");
                break;
            case "Twitter":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_x));
                titleView.setText(getString(R.string.x_twitter));
                PlatformLogger.log("twitter");
                break;
            case "Likee":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_likee));
                titleView.setText(getString(R.string.likee));
                PlatformLogger.log("likee");
                break;
            case "Veoh":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_veoh));
                titleView.setText(getString(R.string.veoh));
                PlatformLogger.log("veoh");
                break;
            case "IMDB":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_imdb));
                titleView.setText(getString(R.string.imdb));
                PlatformLogger.log("imdb");
                break;
            case "Linkdln":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_linkedin));
                titleView.setText(getString(R.string.linkedin));
                PlatformLogger.log("linkedin");
                break;
            case "Tiktok":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_tiktok));
                titleView.setText(getString(R.string.tiktok));
                PlatformLogger.log("tiktok");
                break;
            case "Buzz":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_buzzvideo));
                titleView.setText(getString(R.string.buzzvideo));
                PlatformLogger.log("buzzvideos");
                break;
            case "Pinterest":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_pinterest));
                titleView.setText(getString(R.string.pinterest));
                PlatformLogger.log("pinterest");
                break;
            case "Reddit":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_reddit));
                titleView.setText(getString(R.string.reddit));
                PlatformLogger.log("reddit");
                break;
            case "Imgur":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_imgur));
                titleView.setText(getString(R.string.imgur));
                PlatformLogger.log("imgur");
                break;
            case "ESPN":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_espn));
                titleView.setText(getString(R.string.espn));
                PlatformLogger.log("espn");
                break;
            case "Bitchute":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_bitchute));
                titleView.setText(getString(R.string.bitchute));
                PlatformLogger.log("bitchute");
                break;
            case "Ifunny":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_ifunny));
                titleView.setText(getString(R.string.ifunny));
                PlatformLogger.log("ifunny");
                break;
            case "Flickr":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_flikr));
                titleView.setText(getString(R.string.flickr));
                PlatformLogger.log("flickr");
                break;
            case "Snap":
                imgSite.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.btn_snap));
                titleView.setText(getString(R.string.snap));
                PlatformLogger.log("snap");
                break;
        }


        // Each listener receives either the fragment or the binding, plus an integer action code.
        // The site icon and the download button also receive siteName.
        imgDialogBack.setOnClickListener(new HomeActionClickListener(this, 0));

        imgDialogClose.setOnClickListener(new ToolbarClickListener(2, searchBinding));

        dialogUrlInput.addTextChangedListener(new ClearButtonWatcher(searchBinding));

        howLayout.setOnClickListener(new HowToClickListener(this, 0));

        // The dialog is made non-cancelable at the end of this method, so key presses reach this
        // listener instead of dismissing the dialog by default.
        downloadDialog.setOnKeyListener(new BackKeyCancelListener());
        searchButton.setOnClickListener(new NoActionClickListener());

        imgSite.setOnClickListener(new GamingInterestOrSiteListener(1, this, siteName));
        pasteButton.setOnClickListener(new ClickHandler(2, this, searchBinding));
        dialogDownloadButton.setOnClickListener(new SiteDownloadClickListener(this, searchBinding, siteName));

        // Interstitial pacing. Starting at 1, the dialog shows at once and the counter becomes 2.
        // At 2 an ad is preloaded and the counter becomes 3. At 3 a ready ad is shown and the
        // dialog waits for its callback; with no ad ready the counter becomes 4 and the dialog
        // shows. The cycle repeats at 4, 5 and 6.
        int currentAdCount = AdState.adCounter;
        if (currentAdCount % 3 == 0) {
            if (AdManager.interstitialAd != null) {

                AdState.adShowing = true;
                AdManager.interstitialAd.show(getActivity());
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdState.adShowing = false;
                        // Resetting to 1 restarts the cycle. Nulling the shared ad means the next
                        // multiple of 3 shows an ad only if a loadAd call has filled it again.
                        AdState.adCounter = 1;
                        AdManager.interstitialAd = null;
                        // In the ad branch the dialog is shown only from this callback (or from
                        // onAdFailedToShowFullScreenContent when the ad fails to show), not from the calling method.
                        downloadDialog.show();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        // After a failed show the counter is left at its multiple of 3 and the ad
                        // is kept. The next call therefore takes the ad branch again.
                        AdState.adShowing = false;
                        downloadDialog.show();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            } else {
                // With no loaded ad at a multiple of 3, the counter still moves on, so the next
                // call preloads an ad.
                AdState.adCounter++;
                // The dialog shows here without an ad, and the counter has already moved past the
                // multiple of 3.
                downloadDialog.show();
            }
        } else {
            if (currentAdCount % 2 == 0) {
                interstitialAdHelper.loadAd();
            }
            AdState.adCounter++;

            downloadDialog.show();
        }

        // Runs in every branch right after the show call or the ad request. In the ad branch it
        // therefore takes effect before either callback shows the dialog.
        downloadDialog.setCancelable(false);
    }

    /**
     * Uses the same counter cycle as showSiteDownloadDialog but ends by navigating to the
     * Dailymotion fragment. When an ad is dismissed, navigation waits 500 ms on the main looper.
     * When the ad fails to show, navigation happens at once and the counter is left unchanged.
     */
    public void openDailymotionScreen() {
        int currentAdCount = AdState.adCounter;
        if (currentAdCount % 3 == 0) {
            if (AdManager.interstitialAd != null) {

                AdState.adShowing = true;
                AdManager.interstitialAd.show(getActivity());
                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdState.adShowing = false;
                        AdState.adCounter = 1;
                        AdManager.interstitialAd = null;

                        new Handler(Looper.getMainLooper()).postDelayed(() ->
                                Navigation.findNavController(getActivity(), R.id.activity_main_nav_host_fragment).navigate(R.id.action_homeFragment_to_dailymotionfrag, null), 500
                        );
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        AdState.adShowing = false;
                        Navigation.findNavController(getActivity(), R.id.activity_main_nav_host_fragment).navigate(R.id.action_homeFragment_to_dailymotionfrag, null);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                // Returning here keeps the direct navigation below from also running, so the
                // screen opens once, after the ad (or from onAdFailedToShowFullScreenContent when it fails to show).
                return;
            }
            // No ad is ready at a multiple of 3, so the counter moves on and control falls through
            // to the direct navigation below.
            AdState.adCounter++;
        } else {
            if (currentAdCount % 2 == 0) {
                interstitialAdHelper.loadAd();
            }
            AdState.adCounter++;
        }
        // Reached on every path except the ad branch, which returns early and navigates from its
        // callback.
        Navigation.findNavController(getActivity(), R.id.activity_main_nav_host_fragment).navigate(R.id.action_homeFragment_to_dailymotionfrag, null);
    }

    /**
     * Called by page script through the WebView JavaScript bridge. Such calls arrive on a WebView
     * background thread, not the UI thread, so the blocking connection below does not stall the
     * UI. The final UI step is posted back with runOnUiThread.
     */
    @JavascriptInterface
    public void processVideo(String videoUrl, String pageUrl) {
        Log.e("WEBVIEWJS", "RUN");
        Log.e("WEBVIEWJS", videoUrl);
        Bundle bundle = new Bundle();
        bundle.putString("vid_data", videoUrl);
        processedUrl = videoUrl;
        Log.d("urlchker", "processVideo: " + processedUrl);

        // The connection is opened only to read Content-Length. If the URL is malformed or the
        // connection fails, fileSizeBytes and fileSize keep their earlier values, while
        // processedUrl has already been updated.
        try {
            URL url = new URL(processedUrl);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // getContentLength() returns -1 when the server sends no length. fileSizeBytes then
            // becomes "-1", and formatFileSize yields "-1 Bytes".
            fileSizeBytes = String.valueOf(urlConnection.getContentLength());

            Log.d("sasaaa", "file_size = " + fileSizeBytes);
            // The length is read a second time for formatting. For example, 5,242,880 bytes gives
            // "5 MB".
            fileSize = formatFileSize(urlConnection.getContentLength());
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
        } catch (Exception e) {
            Log.d("TAG", "processVideo: " + e);
        }
        // Runs on the UI thread whether or not the size lookup succeeded. HomeQualitySheetRunnable
        // is given action 1 and this fragment.
        requireActivity().runOnUiThread(new HomeQualitySheetRunnable(1, this));
    }

    /**
     * Creates a new AdView on each call and replaces whatever the container already holds. It
     * casts context to MainActivity to read the display, so it assumes the fragment is hosted by
     * that activity.
     */
    public void loadAdView() {
        // Programmatically create an ad view with the appropriate configurations.
        adView = new AdView(context);
        adView.setAdUnitId(AdState.adUnitId);

        adaptiveBannerContainer.removeAllViews();
        adaptiveBannerContainer.addView(adView);

        // Determine the banner width in dp
        Display display = ((MainActivity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float containerWidth = adaptiveBannerContainer.getWidth();
        // The width is the container width in pixels, or the screen width while the container
        // still measures 0, divided by density to get dp. For example, 1080 px at density 2.75
        // gives 392 dp after truncation.
        int adWidth = (int) ((containerWidth == 0 ? outMetrics.widthPixels : containerWidth) / density);

        // Request an adaptive banner size
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        adView.setAdSize(adSize);

        // Build the request and load the ad
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }


    /**
     * Finds every link in text that matches the pattern and logs each one, then logs whether any
     * were found. It returns nothing and changes no state, so it serves only as a logging check.
     * Each match runs up to the next whitespace, so punctuation attached to the link is included.
     */
    public static void checkTiktokUrl(String text) {
        Log.d("urlCheckerTiktok", "urlCheckerTiktok: ");
        try {
            // Define the regular expression pattern
            String regex = "(https?://(?:www\\.)?(?:vt\\.)?tiktok\\.com/\\S+)";

            // Create a Pattern object
            Pattern pattern = Pattern.compile(regex);

            // Create a Matcher object
            Matcher matcher = pattern.matcher(text);

            // Create a list to store the URLs
            List<String> urls = new ArrayList<>();

            // Find all matches and add them to the list
            while (matcher.find()) {
                String url = matcher.group();
                Log.d("urlCheckerTiktok", "urlChecker: " + url);
                urls.add(url);
            }

            // Check if the list is empty
            if (!urls.isEmpty()) {
                Log.d("urlCheckerTiktok", "urlChecker: if k andr");
            } else {
                Log.d("urlCheckerTiktok", "urlChecker: while k bad");
            }
        } catch (Exception e) {
            Log.d("urlCheckerTiktok", "crash: " + e);
        }

    }



    /**
     * Builds a DownloadInfo through DownloadBuilder, copies its seven fields into the shared
     * intent held by FacebookVideoDownloader.instance, and starts the service with it. Each call
     * overwrites those seven extras on the same intent object. chunked is always false and the
     * website string is fixed.
     */
    public void startDownloadService(String sizeBytes, String extension, String mediaUrl, String fileName) {
        DownloadBuilder from = DownloadBuilder.from(getActivity());
        from.withDetails(sizeBytes, extension, mediaUrl, fileName, false, "facebook.com");
        from.attach(getActivity());
        DownloadInfo build = from.build();
        Intent intent = FacebookVideoDownloader.instance.downloadIntent;
        DownloadManager.prepare();
        intent.putExtra("link", build.link);
        intent.putExtra("name", build.name);
        intent.putExtra("type", build.type);
        intent.putExtra("size", build.size);
        intent.putExtra("page", build.page);
        intent.putExtra("chunked", build.chunked);
        intent.putExtra("website", build.website);
        FacebookVideoDownloader.instance.startService(intent);

    }

    /**
     * Builds the Retrofit client on the first call and caches it in ApiHolder.zagFbRetrofit. On
     * API 24 and 25 the client comes from ProxyClients with the "fb" tag; on other levels it is a
     * plain client with 30-second timeouts. Because the cache is filled once, that choice is made
     * once per process. Replies go to FacebookLinksCallback with this fragment.
     */
    public void fetchFacebookLinks(String pageLink) {
        Retrofit retrofit;
        OkHttpClient client;
        if (ApiHolder.zagFbRetrofit == null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion == 24 || sdkVersion == 25) {
                client = ProxyClients.create(FacebookVideoDownloader.sharedInstance, "fb");
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://fb.videoapi.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiHolder.zagFbRetrofit = retrofit;
        }
        ApiHolder.zagFbRetrofit.create(Fbapi.class).getLinks(pageLink).enqueue(new FacebookLinksCallback(this));
    }

    /**
     * Sends the page link in a JSON body to the all-platform service. It uses the same lazy,
     * cached construction, with the "all" tag on API 24 and 25 and 80-second timeouts elsewhere,
     * the longest in this class. Replies go to AllLinksCallback.
     */
    public void fetchAllPlatformLinks(String pageLink) {
        Log.d("chk_resp", "resultAll: ");
        ArrayMap params = new ArrayMap();
        params.put("url", pageLink);
        Log.d("chk_resp", "url : " + new JSONObject(params));
        // The request body is a one-field JSON object, {"url": pageLink}, sent as UTF-8 JSON.
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        if (ApiHolder.allRetrofit == null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            OkHttpClient client;
            if (sdkVersion == 24 || sdkVersion == 25) {
                client = ProxyClients.create(FacebookVideoDownloader.sharedInstance, "all");
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(80, TimeUnit.SECONDS)
                        .readTimeout(80, TimeUnit.SECONDS)
                        .writeTimeout(80, TimeUnit.SECONDS)
                        .build();
            }
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl("https://all.videoapi.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiHolder.allRetrofit = retrofit2;
        }
        ApiHolder.allRetrofit.create(Fbapi.class).getAllLinks(create).enqueue(new AllLinksCallback(this));
    }

    /**
     * Same body and caching pattern as fetchAllPlatformLinks, but it caches in
     * ApiHolder.instaRetrofit, uses the "insta" proxy tag and 30-second timeouts, and hands
     * replies to InstagramLinksCallback.
     */
    public void fetchInstagramLinks(String pageLink) {
        Log.d("chk_resp", "resultInsta: ");
        ArrayMap params = new ArrayMap();
        params.put("url", pageLink);
        Log.d("chk_resp", "url : " + new JSONObject(params).toString());
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        if (ApiHolder.instaRetrofit == null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            OkHttpClient client;
            if (sdkVersion == 24 || sdkVersion == 25) {
                client = ProxyClients.create(FacebookVideoDownloader.sharedInstance, "insta");
            } else {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            Retrofit retrofit2 = new Retrofit.Builder()
                    .baseUrl("https://insta.videoapi.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiHolder.instaRetrofit = retrofit2;
        }
        ApiHolder.instaRetrofit.create(Fbapi.class).getInstaLinks(create).enqueue(new InstagramLinksCallback(this));
    }

    /**
     * Builds the same one-field JSON body but builds no client here. It calls
     * ApiHolder.socialApi() and hands the reply to PinterestLinksCallback.
     */
    public void fetchPinterestLinks(String pageLink) {
        Log.d("chk_resp", "resultPint: ");
        ArrayMap params = new ArrayMap();
        params.put("url", pageLink);
        Log.d("chk_resp", "url : " + new JSONObject(params).toString());
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        ApiHolder.socialApi().getPinterestLinks(create).enqueue(new PinterestLinksCallback(this));
    }


    /**
     * Same as fetchPinterestLinks except for the endpoint method and the reply handler,
     * ThreadsLinksCallback.
     */
    public void fetchThreadsLinks(String pageLink) {
        Log.d("chk_resp", "resultThreads: ");
        ArrayMap params = new ArrayMap();
        params.put("url", pageLink);
        Log.d("chk_resp", "url : " + new JSONObject(params).toString());
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        ApiHolder.socialApi().getThreadsLinks(create).enqueue(new ThreadsLinksCallback(this));
    }

    /**
     * Stores the context as soon as the fragment attaches. Every other method here reads this
     * field instead of calling requireContext, so it must run before onCreateView, and the
     * fragment lifecycle ensures that order.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Uses binary units and whole numbers. Integer division truncates, so 1,572,864 bytes (1.5 MB)
     * prints as "1 MB", while 1023 prints as "1023 B". Only negative input reaches the last
     * branch.
     */
    public String formatFileSize(long sizeInBytes) {
        final long KB = 1024;
        final long MB = KB * 1024;
        final long GB = MB * 1024;
        final long TB = GB * 1024;

        if (sizeInBytes >= 0 && sizeInBytes < KB) {
            return sizeInBytes + " B";
        } else if (sizeInBytes >= KB && sizeInBytes < MB) {
            return (sizeInBytes / KB) + " KB";
        } else if (sizeInBytes >= MB && sizeInBytes < GB) {
            return (sizeInBytes / MB) + " MB";
        } else if (sizeInBytes >= GB && sizeInBytes < TB) {
            return (sizeInBytes / GB) + " GB";
        } else if (sizeInBytes >= TB) {
            return (sizeInBytes / TB) + " TB";
        } else {
            return sizeInBytes + " Bytes";
        }
    }


    /**
     * Gets text from the clipboard.
     *
     * @return The clipboard text as a String
     */
    public String getClipboardText() {
        // Returns the text of the first clip item that has any. It returns null when there is no
        // clip, no text item or only empty text, and shows an info toast in those cases, so
        // callers need only a null check.
        String clipboardContent = null;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();

            // Iterate through all items in the ClipData to find the first text
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                if (item.getText() != null) {
                    clipboardContent = item.getText().toString();
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(clipboardContent)) {
            ToastHelper.createInfoToast(context, getResources().getString(R.string.no_copied_url_found)).show();
            clipboardContent = null;
        }

        return clipboardContent;
    }

    /**
     * Opens the player with only a URL, so no quality links or metadata extras are added.
     */
    public void openVideoPlayer(String url) {
        openVideoPlayer(url, null);
    }

    /**
     * A failure to start the player activity is printed and swallowed, so callers see no
     * exception. The quality sheet's reply, when given, is handed on for the player's own
     * download sheet.
     */
    public void openVideoPlayer(String url, Resp video) {
        // Byte sizes pass through Objects.toString with a null default, so a missing size becomes
        // a null extra rather than the text "null". links is dereferenced without a check, so
        // video.getLinks() must return non-null.
        try {
            Intent playerIntent = new Intent(getActivity(), VideoPlayer.class);
            Log.d("vurl", "streamFB: " + url);
            playerIntent.putExtra("url", url);
            if (video != null) {
                Links links = video.getLinks();
                playerIntent.putExtra("sd_url", links.getSdUrl()).putExtra("hd_url", links.getHdUrl())
                        .putExtra("sd_size_bytes", Objects.toString(links.getSdSizeBytes(), null))
                        .putExtra("hd_size_bytes", Objects.toString(links.getHdSizeBytes(), null))
                        .putExtra("sd_size_mb", links.getSdSizeMbs()).putExtra("hd_size_mb", links.getHdSizeMbs())
                        .putExtra("app_title", video.getTitle()).putExtra("duration", video.duration())
                        .putExtra("thumbnail", video.getThumbnailUrl());
            }
            startActivity(playerIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates to the downloads destination and then hides MainActivity's static native ad
     * layout. That layout must already exist when this runs.
     */
    public void openDownloads() {

        Navigation.findNavController(getActivity(), R.id.activity_main_nav_host_fragment).navigate(R.id.downloads, null);
        MainActivity.nativeAdLayout.setVisibility(View.GONE);
    }


    /**
     * Returns the first matching link, up to the next whitespace, or null. A host with nothing
     * after it does not match, because \S+ needs at least one character. No match gives null with
     * no toast. The toast appears only when matching throws, for example when text is null.
     */
    public String extractFacebookUrl(String text) {
        try {
            // Define the regular expression pattern
            String regex = "(https?://(?:www\\.)?(?:facebook\\.com|fb\\.watch)\\S+)";

            // Create a Pattern object
            Pattern pattern = Pattern.compile(regex);

            // Create a Matcher object
            Matcher matcher = pattern.matcher(text);

            // Print the first match
            System.out.println("Found URLs in text:");
            if (matcher.find()) {
                String url = matcher.group();
                System.out.println(url);
                Log.d("chk_url", "urlChecker: " + url);
                return url;
            }
        } catch (Exception e) {
            ToastHelper.makeText(context, getString(R.string.please_enter_valid_url)).show();
        }
        return null;
    }




}
