/*
 * Hosts the app's main screen. Before creation it applies a locale from saved preferences. In
 * onCreate it builds the navigation, bottom bar, search bar and browser tab controller, then
 * starts the update, review, consent and ad requests. Navigation is shared through the public
 * navController field, which the ad callbacks in this package and onBackPressed use to move
 * between homeFragment, downloads and watchFragment. The static nativeAdLayout and the shared
 * AdState and AdManager fields tie this activity to those callbacks, so onCreate must have run
 * before any callback fires. startReviewFlow is called after several navigations and launches the
 * review only once reviewInfo has been set.
 */
package com.talvozo.allvideodownloader;

import listeners.BottomNavListener;
import review.ReviewInfoListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.localize.DialogActionListener;
import app.localize.VideoActionListener;
import app.ui.ClickHandler;

import ads.AdManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.talvozo.allvideodownloader.browsing_feature.BrowserWindow;

import browser.TabController;

import base.HostActivity;

import consent.ConsentUpdateListener;

import startup.AppInitializer;

import update.UpdateResumeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binding.InterestHolder;

import permissions.PermissionHelper;

import adstate.AdState;
import consent.ConsentErrorListener;
import consent.ConsentManager;
import network.ConnectionChecker;

import review.ReviewResultListener;

import q9.e_2;
import q9.i_2;


import app.clicks.DownloadClickListener;
import app.clicks.FoodInterestClickListener;
import app.clicks.FunInterestClickListener;
import app.clicks.GamingInterestOrSiteListener;
import app.clicks.InterestClickListener;
import app.clicks.LocaleContextWrapper;
import app.clicks.MainClickListener;
import app.clicks.MainInterestClickListener;
import app.clicks.MenuPrivacyItemListener;
import app.clicks.MoviesInterestClickListener;
import app.clicks.MultiClickListener;
import app.clicks.MusicInterestClickListener;
import app.clicks.NavDestinationListener;
import app.clicks.NewsInterestClickListener;
import app.clicks.ReligiousClickListener;
import app.clicks.ResultClickListener;
import app.clicks.SearchUrlHandler;
import app.clicks.SettingsDialogClickListener;
import app.clicks.SportsInterestClickListener;
import app.clicks.SubscriptionClickListener;
import app.clicks.UpdateResultListener;
import app.clicks.WatchClickListener;

/**
 * Also serves as the search bar's editor action listener, so the keyboard's Go action on
 * et_search_bar opens the typed text in the browser.
 */
public class MainActivity extends HostActivity implements TextView.OnEditorActionListener {
   /**
    * Static so the full-screen ad callbacks can hide it without holding the activity. It is null
    * until onCreate assigns it from rr_main_native.
    */
   public static RelativeLayout nativeAdLayout = null;
   /**
    * Null until it is set outside this class. While it is null, startReviewFlow only writes debug
    * lines.
    */
   public ReviewInfo reviewInfo;
   /**
    * Shown only when the stored IABTCF_gdprApplies value equals 1, and hidden otherwise. Its click
    * goes to SubscriptionClickListener.
    */
   public ImageView privacyOptionsButton;
   /**
    * Created in the constructor and bound to the Looper of the thread that builds the activity. It
    * carries the delayed reset of backPressedOnce, and onDestroy drops its pending work.
    */
   public Handler handler;
   public FrameLayout mainNativeFrame;
   public ImageView backButton;
   /**
    * Made visible when a search opens a page, and hidden again by clearBrowserTabs.
    */
   public ConstraintLayout mainLayout;
   /**
    * Read from the disclaimer preferences key chkInterest, defaulting to false. False shows the
    * interest dialog at start. True enables the permission check and makes the dialog's next
    * button read done.
    */
   public boolean interestsChosen = false;
   public final ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * Kept in the fragment manager under tag BM. After recreation onCreate finds the existing
    * instance by that tag and does not add a second one.
    */
   public TabController tabController;
   public ConnectionChecker connectionHelper;
   /**
    * Set by attachBaseContext from the saved Language preference. That runs before onCreate, so
    * onCreate can call contains and switch on it.
    */
   public String languageName;
   /**
    * Holds the process-wide ConsentManager.instance. onCreate starts the consent update through
    * it, and onCreateOptionsMenu reads its privacy options status.
    */
   public ConsentManager consentHelper;
   public BottomNavigationView bottomNavigationView;

   /**
    * Writes the query into searchBar before SearchUrlHandler is built around that same view, then
    * shows mainLayout and opens the page. onEditorAction takes a similar path but opens the page
    * before showing the layout.
    */
   public final void performSearch(String query) {
      searchBar.setText(query);
      mainLayout.setVisibility(View.VISIBLE);
      new SearchUrlHandler(searchBar, this).openUrlInBrowser();
   }

   /**
    * The Handler is built here, ahead of onCreate, so the back-press reset can be posted on the
    * first press.
    */
   public MainActivity() {
      this.handler = new Handler();
      this.backButton = null;
   }

   /**
    * Launches the in-app review once reviewInfo exists. If info.b() holds, the task is already
    * complete and no activity starts. Otherwise a wrapper activity is started and the task depends
    * on its result receiver. Either way ReviewResultListener is attached to the task. With
    * reviewInfo null the method does nothing but log, so callers such as the ad callbacks can call
    * it freely.
    */
   public final void startReviewFlow() {
      ReviewInfo info = reviewInfo;
      if (info != null) {
         ReviewManager manager = reviewManager;

         Task task;

         // When info.b() is true no activity is started, and the listener goes on the task
         // returned by Tasks.forResult(null).
         if (info.b()) {
            task = Tasks.forResult(null);
         } else {
            // The wrapper activity is given three extras: the confirmation intent from the info,
            // the decor view's current system UI visibility flags, and a result receiver.
            Intent reviewIntent = new Intent(this, PlayCoreDialogWrapperActivity.class);
            reviewIntent.putExtra("confirmation_intent", info.a());
            reviewIntent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // completionSource is passed only into this receiver, so the task returned below
            // completes only through it.
            reviewIntent.putExtra("result_receiver", new e_2(manager.b, completionSource));
            startActivity(reviewIntent);
            task = completionSource.getTask();
         }

         task.addOnCompleteListener(new ReviewResultListener(this));
      } else {
         // Both lines are debug output; the method returns without starting anything.
         Log.d("chk_review", "startReviewInfo: " + reviewInfo);
         Log.d("chk_review", "startReviewInfo: true");
      }

   }

   /**
    * Holds the interest names restored from interest_selection_prefs each time the dialog opens.
    * The next button is enabled only while it holds three or more entries.
    */
   public ArrayList selectedInterests;

   /**
    * Its click opens the settings dialog through SettingsDialogClickListener.
    */
   public ImageView imgDrawer;

   /**
    * Views of the settings dialog, set by SettingsDialogClickListener each time it opens: the
    * arrows of its rows and the back icon, the rows themselves and the native ad frame.
    */
   public ImageView languageArrow, disclaimerArrow, downloadArrow, savedArrow, watchArrow, interestArrow, rateArrow,
           moreAppsArrow, shareArrow, privacyArrow, backIcon;
   public RelativeLayout downloadRow, watchRow, savedRow, languageRow,
           interestRow, rateUsRow, moreAppsRow, shareAppRow, privacyPolicyRow, disclaimerRow;
   public FrameLayout nativeFrame;

   /**
    * Handles back presses in priority order. A visible browser overlay is closed first. On
    * homeFragment a second press within 2000 ms exits. Downloads and watchFragment return to
    * homeFragment. Any other destination uses the default back behavior and then startReviewFlow.
    */
   @Override
   public final void onBackPressed() {
      int currentDestination = navController.getCurrentDestination().getId();

      // Check whether the browser manager fragment is currently visible
      Fragment browserFragment = getSupportFragmentManager().findFragmentByTag("browsermanager");
      // The overlay counts as open only if it is added, not hidden, and its view has a window
      // token and is VISIBLE (Fragment.isVisible). A fragment that exists but is hidden or
      // detached does not take the back press.
      boolean browserOpen = browserFragment != null && browserFragment.isVisible();
      if (browserOpen) {
         Log.d("FragmentCheck", "BrowserFragment is the current fragment");
         // clearBrowserTabs empties the search bar, closes the browser windows and hides
         // mainLayout. The navigation destination stays as it was.
         clearBrowserTabs();
      } else {
         // Check the current destination ID using the NavController

         if (currentDestination == R.id.homeFragment) {
            // Example: a first press sets the flag, shows the toast and posts the reset. A second
            // press within 2000 ms finds the flag true and exits. A press after 2000 ms finds it
            // cleared and starts over.
            if (backPressedOnce) {
               // If already pressed back once, close the app
               finish();
               // finishAffinity also finishes the activities below this one in the same affinity.
               // moveTaskToBack(true) sends the whole task to the background even when this
               // activity is not its root.
               finishAffinity();
               moveTaskToBack(true);
            } else {
               backPressedOnce = true;
               Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
               // Posted on handler, so onDestroy's removeCallbacksAndMessages cancels it if the
               // activity goes away first.
               handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                     backPressedOnce = false;
                  }
               }, 2000);
            }
         } else if (currentDestination == R.id.downloads || currentDestination == R.id.watchFragment) {
            // Navigates forward to homeFragment instead of popping, so the result does not depend
            // on what lies below on the back stack.
            navController.navigate(R.id.homeFragment, null);
         } else {
            // The default back handling runs first, and then the review flow, which acts only when
            // reviewInfo is set.
            super.onBackPressed();
            startReviewFlow();
         }
      }
   }

   /**
    * Relaunches this activity with its own intent. overridePendingTransition(0, 0) surrounds
    * finish and startActivity so neither step animates. finish only schedules the close, so a
    * caller's code after this call still runs on the finishing instance.
    */
   public final void restartActivity() {
      overridePendingTransition(0, 0);
      finish();
      startActivity(getIntent());
      overridePendingTransition(0, 0);
      // For purchasers the shared interstitial is dropped. Otherwise a new one is loaded, but only
      // when an ad unit id is known. adManager must already exist, which holds once onCreate has
      // assigned it.
      if (AdState.isPurchased) {
         AdManager.interstitialAd = null;
      } else if (AdState.interstitialUnitId != null) {
         adManager.loadAd();
      }
   }

   /**
    * The preferences file named disclaimer, which holds the chk and chkInterest flags read in
    * onCreate.
    */
   public SharedPreferences disclaimerPreferences;
   /**
    * Value of key chk; false when the key is absent.
    */
   public boolean disclaimerAccepted;

   /**
    * Taken from the lazily built shared update component in onCreate. It is null before that
    * assignment, which is why onResume checks it.
    */
   public AppUpdateManager appUpdateManager;
   /**
    * Created in every onCreate. restartActivity uses it to reload the interstitial.
    */
   public AdManager adManager;
   /**
    * True for 2000 ms after a back press on homeFragment. A second press inside that window exits.
    */
   public boolean backPressedOnce = false;

   /**
    * Runs after attachBaseContext has set languageName and wrapped the base context with its
    * locale. The layout is inflated first because every findViewById and the nav host lookup below
    * depend on it. The language check near the end may call restartActivity, after which the rest
    * of this method still runs on the finishing instance.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      // The AppInitializer instance is not kept, so only what its construction does with this
      // activity matters here.
      new AppInitializer(this);
      Animation animation;
      disclaimerPreferences = getSharedPreferences("disclaimer", MODE_PRIVATE);
      disclaimerAccepted = disclaimerPreferences.getBoolean("chk", false);
      // Both flags default to false, so a fresh install sees the interest dialog and skips the
      // permission check on this start.
      interestsChosen = disclaimerPreferences.getBoolean("chkInterest", false);
      // Assigned before any search path can run: performSearch, onEditorAction and
      // clearBrowserTabs all read searchBar without a null check.
      searchBar = findViewById(R.id.et_search_bar);
      // The keyboard's Go action of the search bar reaches onEditorAction.
      searchBar.setOnEditorActionListener(this);
      mainLayout = findViewById(R.id.clMain);


      if (!interestsChosen) {
         // Show Interest dialog
         showInterestDialog();
         // Display a message
         Toast.makeText(this, R.string.interests_to_proceed, Toast.LENGTH_SHORT).show();
      } else {
         // Permissions are checked only after interests were chosen, and only on API 33 or newer
         // (SDK_INT > S_V2).
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && !shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            // Example: on API 33 with no rationale pending for POST_NOTIFICATIONS,
            // PermissionHelper.checkPermissions runs. On API 32, or when a rationale should be
            // shown, it is skipped.
            PermissionHelper.checkPermissions(this);
         }
      }


      fragmentManager = getSupportFragmentManager();
      // After a configuration change the restored TabController is found by tag BM, so only a
      // first start adds a new one.
      tabController = (TabController) getSupportFragmentManager().findFragmentByTag("BM");
      if (tabController == null) {
         androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         tabController = new TabController();
         // A container id of 0 adds the fragment without placing it in any view. commit is
         // asynchronous, so the fragment is attached later, though tabController is usable as an
         // object at once.
         fragmentTransaction.add(0, tabController, "BM");
         fragmentTransaction.commit();
      }


      m9.n_2 updateComponent;
      // The shared update component is built once under the lock on m9.d_2, so concurrent first
      // callers cannot create two. The application context is preferred, and this activity is used
      // only when that context is null.
      synchronized (m9.d_2.class) {
         if (m9.d_2.t == null) {
            Context appContext = getApplicationContext();
            m9.d_2.t = new m9.n_2(new c8.wc_2(14, appContext == null ? this : appContext));
         }
         updateComponent = m9.d_2.t;
      }
      appUpdateManager = (AppUpdateManager) updateComponent.a.a_6();

      // This first query's success goes to UpdateResultListener. onResume, which follows onCreate,
      // queries again and hands that result to UpdateResumeListener, so a fresh start issues two
      // queries.
      appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResultListener(this));

      connectionHelper = new ConnectionChecker(this);

      Context applicationContext = getApplicationContext();
      Context reviewContext = applicationContext == null ? this : applicationContext;
      // reviewManager is set here, before any startReviewFlow call can read manager.b. Like the
      // update component, it falls back to this activity when the application context is null.
      reviewManager = new ReviewManager(new i_2(reviewContext));

      // The inner ConnectionCheckTask is created through the connectionHelper instance and
      // executed with a single address argument.
      connectionHelper.new ConnectionCheckTask().execute("https://status.example/check.html");

      // Request the in-app review info from the Play Store service
      i_2 reviewService = reviewManager.a;
      r9.g_2 reviewLogger = i_2.c;
      reviewLogger.a("requestInAppReview (%s)", reviewService.b);
      Task reviewInfoTask;
      // Without a service connection, the code only logs an error and
      // takes the task from Tasks.forException(new ReviewException()). No request is sent.
      if (reviewService.a == null) {
         Object[] logArgs = new Object[0];
         // Log.isLoggable guards the message, so nothing is formatted when the PlayCore tag is
         // below ERROR.
         if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", r9.g_2.b(reviewLogger.a,
                    "Play Store app is either not installed or not the official version", logArgs));
         }
         reviewInfoTask = Tasks.forException(new ReviewException());
      } else {
         // This completion source is separate from the one in startReviewFlow and serves only the
         // review info request.
         TaskCompletionSource completionSource = new TaskCompletionSource<>();
         r9.p_2 serviceConnection = reviewService.a;
         q9.g_2 requestCall = new q9.g_2(reviewService, completionSource, completionSource);
         // Under lock f the completion source is added to the connection's set e, and the e7.f_2
         // listener is attached to its task while the lock is still held.
         synchronized (serviceConnection.f) {
            serviceConnection.e.add(completionSource);
            completionSource.getTask().addOnCompleteListener(new e7.f_2(serviceConnection, completionSource));
         }
         synchronized (serviceConnection.f) {
            // The counter grows on every request. A previous value above 0 only logs that the
            // service is already connected.
            if (serviceConnection.k.getAndIncrement() > 0) {
               r9.g_2 connectionLogger = serviceConnection.b;
               Object[] logArgs = new Object[0];
               if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                  Log.d("PlayCore", r9.g_2.b(connectionLogger.a, "Already connected to the service.", logArgs));
               }
            }
         }
         // The request runs from the runnable posted through serviceConnection.a(), not inline in
         // this method. The task obtained below is still unfinished at this point unless something
         // has already completed it.
         r9.j_2 requestRunnable = new r9.j_2(serviceConnection, completionSource, requestCall);
         serviceConnection.a().post(requestRunnable);
         reviewInfoTask = completionSource.getTask();
      }
      // ReviewInfoListener gets this task in either case: failed at once with ReviewException, or
      // completed later through the posted request.
      reviewInfoTask.addOnCompleteListener(new ReviewInfoListener(this));

      Context consentContext = getApplicationContext();
      // The ConsentManager singleton is created on first use with the application context and
      // reused by later activity instances.
      if (ConsentManager.instance == null) {
         ConsentManager.instance = new ConsentManager(consentContext);
      }
      consentHelper = ConsentManager.instance;
      // One UpdateResultListener instance is shared by the success and the error wrapper, so both
      // outcomes of the consent update reach the same object.
      UpdateResultListener consentListener = new UpdateResultListener(this);
      // The builder is used with no options set, so the debug settings add no test devices and
      // force no geography.
      ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
      ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
      parametersBuilder.setConsentDebugSettings(debugSettings);
      ConsentRequestParameters parameters = new ConsentRequestParameters(parametersBuilder);
      // The consent update is requested here without waiting. Its outcome arrives later through
      // the two listeners.
      consentHelper.consentInformation.requestConsentInfoUpdate(this, parameters, new ConsentUpdateListener(this, consentListener),
              new ConsentErrorListener(consentListener));
      animation = AnimationUtils.loadAnimation(this, R.anim.anim_right_to_left);
      TextView appTitleTextView = findViewById(R.id.tv_main_app);
      appTitleTextView.setAnimation(animation);
      // A new AdManager is created on every onCreate, but an interstitial is loaded only when
      // AdState.interstitialUnitId is not null.
      adManager = new AdManager(this);
      if (AdState.interstitialUnitId != null) {
         adManager.loadAd();
      }
      // Found here; its click listener and visibility are set near the end of onCreate, from the
      // stored consent flag.
      privacyOptionsButton = findViewById(R.id.imgfb);
      LottieAnimationView premiumIcon = findViewById(R.id.ic_premi);
      // The premium icon opens the subscription screen, which then returns here.
      premiumIcon.setOnClickListener(v -> startActivity(new Intent(this, IAP_Activity.class).putExtra("from", "main")));
      imgDrawer = findViewById(R.id.imgdrawer);
      bottomNavigationView = findViewById(R.id.bottom_nav_view);
      // Assigning the static field here lets DownloadsAdCallback and WatchAdCallback hide the
      // native ad area. Before this line it is null.
      nativeAdLayout = findViewById(R.id.rr_main_native);

      backButton = findViewById(R.id.btnmainback);

      // languageName holds the stored display name, so contains matches its English prefix.
      // Example: a name starting with Arabic swaps in ic_back_opt, while English keeps the
      // layout's icon.
      if (languageName.contains("Hebrew") || languageName.contains("Persian") || languageName.contains("Arabic")) {
         backButton.setImageResource(R.drawable.ic_back_opt);
      }

      mainNativeFrame = findViewById(R.id.main_native);
      ImageView imgBackMain = findViewById(R.id.imgBackMain);

      backButton.setOnClickListener(new MainClickListener(this, 1));
      // A null tint list stops the bar from tinting its item icons, so they keep their drawables'
      // own colors.
      bottomNavigationView.setItemIconTintList(null);

      // Create the animation from the XML resource
      Animation animationUpToDown = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_to_top_800);
      bottomNavigationView.startAnimation(animationUpToDown);

      // The controller comes from the nav host fragment inflated with activity_main, so this
      // lookup must follow setContentView.
      NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id
              .activity_main_nav_host_fragment)).getNavController();
      // The local navController shadows the field. Only the else branch copies it into
      // this.navController, which the ad callbacks, onBackPressed and the nav listeners read.
      if (navController == null) {
         throw new IllegalStateException("NavController is not available before onCreate()");
      } else {
         this.navController = navController;
      }
      // The item listener and the destination listener (which holds the view weakly) of NavigationUI.
      NavigationUI.setupWithNavController(bottomNavigationView, navController);

      this.navController.addOnDestinationChangedListener(new NavDestinationListener(this, imgBackMain));

      imgBackMain.setOnClickListener(new DownloadClickListener(1, this));


      SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
      // The defaults are LanguageCode en and Language English. On a device with nothing saved, en
      // is compared with the current language.
      String locale = preferences.getString("LanguageCode", "en");

      String selectedLanguage = preferences.getString("Language", "English");
      Log.d("Language", "Locale: " + locale + " : Language: " + selectedLanguage);
      // Check whether the saved language code differs from the current locale
      if (!locale.equals(LocaleContextWrapper.getLanguage(this))) {
         Log.d("Language", "Locale Unmatched: " + locale + ", " + LocaleContextWrapper.getLanguage(this));
         // The switch uses languageName from attachBaseContext, not selectedLanguage, though both
         // read the Language key of the same file with the same default. Example: LanguageCode fr,
         // current language en and the French entry stored set fr and restart. Any name without a
         // case here takes the default, which sets en and restarts.
         switch (languageName) {
            case "Afrikaans \u2013 Afrikaans":
               LocaleContextWrapper.setLocale(this, "af");
               // restartActivity finishes and relaunches, but this onCreate still runs to its end.
               // The listeners and visibility below are applied to the instance being finished.
               restartActivity();
               break;
            case "Arabic \u2013 \u0639\u0631\u0628\u064a":
               LocaleContextWrapper.setLocale(this, "ar");
               restartActivity();
               break;
            case "Bulgarian \u2013 \u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438":
               LocaleContextWrapper.setLocale(this, "bg");
               restartActivity();
               break;
            case "Chinese (Simplified) \u2013 \u4e2d\u56fd\u4eba":
               LocaleContextWrapper.setLocale(this, "zh");
               restartActivity();
               break;
            case "Czech \u2013 \u010de\u0161tina":
               LocaleContextWrapper.setLocale(this, "cs");
               restartActivity();
               break;
            case "Danish \u2013dansk":
               LocaleContextWrapper.setLocale(this, "da");
               restartActivity();
               break;
            case "Dutch \u2013Nederlands":
               LocaleContextWrapper.setLocale(this, "nl");
               restartActivity();
               break;
            case "French \u2013 Fran\u00e7ais":
               LocaleContextWrapper.setLocale(this, "fr");
               restartActivity();
               break;
            case "German \u2013 Deutsch":
               LocaleContextWrapper.setLocale(this, "de");
               restartActivity();
               break;
            case "Greek \u2013 \u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac":
               LocaleContextWrapper.setLocale(this, "el");
               restartActivity();
               break;
            case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
               LocaleContextWrapper.setLocale(this, "iw");
               restartActivity();
               break;
            case "Hindi \u2013 \u0939\u093f\u0928\u094d\u0926\u0940":
               LocaleContextWrapper.setLocale(this, "hi");
               restartActivity();
               break;
            case "Indonesian \u2013 bahasa Indonesia":
               LocaleContextWrapper.setLocale(this, "in");
               restartActivity();
               break;
            case "Italian \u2013Italiano":
               LocaleContextWrapper.setLocale(this, "it");
               restartActivity();
               break;
            case "Japanese \u2013\u65e5\u672c":
               LocaleContextWrapper.setLocale(this, "ja");
               restartActivity();
               break;
            case "Korean \u2013 \ud55c\uad6d\uc778":
               LocaleContextWrapper.setLocale(this, "ko");
               restartActivity();
               break;
            case "Malay -Melayu":
               LocaleContextWrapper.setLocale(this, "ms");
               restartActivity();
               break;
            case "Norwegian \u2013 norsk":
               LocaleContextWrapper.setLocale(this, "no");
               restartActivity();
               break;
            case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
               LocaleContextWrapper.setLocale(this, "fa");
               restartActivity();
               break;
            case "Polish \u2013 Polski":
               LocaleContextWrapper.setLocale(this, "pl");
               restartActivity();
               break;
            case "Portuguese \u2013 Portugu\u00eas":
               LocaleContextWrapper.setLocale(this, "pt");
               restartActivity();
               break;
            case "Romanian \u2013 Romena":
               LocaleContextWrapper.setLocale(this, "ro");
               restartActivity();
               break;
            case "Russian \u2013 \u0420\u0443\u0441\u0441\u043a\u0438\u0439":
               LocaleContextWrapper.setLocale(this, "ru");
               restartActivity();
               break;
            case "Spanish -Espa\u00f1ol":
               LocaleContextWrapper.setLocale(this, "es");
               restartActivity();
               break;
            case "Thai \u2013 \u0e44\u0e17\u0e22":
               LocaleContextWrapper.setLocale(this, "th");
               restartActivity();
               break;
            case "Turkish-T\u00fcrk":
               LocaleContextWrapper.setLocale(this, "tr");
               restartActivity();
               break;
            case "Vietnamese \u2013 Ti\u1ebfng Vi\u1ec7t":
               LocaleContextWrapper.setLocale(this, "vi");
               restartActivity();
               break;
            default:
               LocaleContextWrapper.setLocale(this, "en");
               restartActivity();
               Log.d("chk_lang", "attachBaseContext: english");
               break;
         }
      }

      // Set after NavigationUI.setupWithNavController, so BottomNavListener takes item selection
      // in place of the listener NavigationUI installed. The destination listener registered there
      // stays.
      bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));
      privacyOptionsButton.setOnClickListener(new SubscriptionClickListener(1, this));

      // IABTCF_gdprApplies is the TCF key kept in the default preferences file, named after the
      // package. Only an int value of 1 counts; 0, or an absent key, hides the button.
      boolean isEuropeanUser = getSharedPreferences(getPackageName() + "_preferences",
              MODE_PRIVATE).getInt("IABTCF_gdprApplies", 0) == 1;

      if (isEuropeanUser) {
         privacyOptionsButton.setVisibility(View.VISIBLE);
      } else {
         privacyOptionsButton.setVisibility(View.GONE);
      }
      imgDrawer.setOnClickListener(new SettingsDialogClickListener(MainActivity.this, 1));

   }


   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      Log.d("chk_permission", "checkPermissions: result main, req code: " + requestCode);
      switch (requestCode) {
         case 123:
            if (grantResults.length > 0) {
               if (grantResults[0] == PackageManager.PERMISSION_GRANTED) ;
            }
            break;
         case 1337:
            Log.d("chk_permission", "checkPermissions: case 1337");
            throw new NullPointerException();
      }
   }

   /**
    * Binds dialog_interest by hand. missingId holds the id being looked up, so if a view is missing the
    * exception names the first absent id. Only a complete set reaches dialog.show and the early
    * return.
    */
   public final void showInterestDialog() {
      // Inflated with no parent, so the root's XML layout parameters are not applied. The window
      // size is set explicitly after setContentView.
      View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_interest, null, false);
      int missingId = R.id.bollywood;
      TextView bollywoodChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.bollywood);
      if (bollywoodChip != null) {
         missingId = R.id.btn_next;
         TextView nextButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_next);
         if (nextButton != null) {
            missingId = R.id.btn_skip;
            TextView skipButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_skip);
            if (skipButton != null) {
               missingId = R.id.cartoons;
               TextView cartoonsChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.cartoons);
               if (cartoonsChip != null) {
                  missingId = R.id.food;
                  TextView foodChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.food);
                  if (foodChip != null) {
                     missingId = R.id.fun;
                     TextView funChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.fun);
                     if (funChip != null) {
                        missingId = R.id.gaming;
                        TextView gamingChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.gaming);
                        if (gamingChip != null) {
                           missingId = R.id.kids;
                           TextView kidsChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.kids);
                           if (kidsChip != null) {
                              missingId = R.id.life_style;
                              TextView lifeStyleChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.life_style);
                              if (lifeStyleChip != null) {
                                 missingId = R.id.llbottom;
                                 LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llbottom);
                                 if (bottomLayout != null) {
                                    missingId = R.id.movie_trailor;
                                    TextView movieTrailerChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.movie_trailor);
                                    if (movieTrailerChip != null) {
                                       missingId = R.id.movies;
                                       TextView moviesChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.movies);
                                       if (moviesChip != null) {
                                          missingId = R.id.music;
                                          TextView musicChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.music);
                                          if (musicChip != null) {
                                             missingId = R.id.news;
                                             TextView newsChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.news);
                                             if (newsChip != null) {
                                                missingId = R.id.religious;
                                                TextView religiousChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.religious);
                                                if (religiousChip != null) {
                                                   missingId = R.id.sports;
                                                   TextView sportsChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.sports);
                                                   if (sportsChip != null) {
                                                      missingId = R.id.tech;
                                                      TextView techChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.tech);
                                                      if (techChip != null) {
                                                         missingId = R.id.trending;
                                                         TextView trendingChip = (TextView) ViewBindings.findChildViewById(inflate, R.id.trending);
                                                         if (trendingChip != null) {
                                                            missingId = R.id.tvTittle;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTittle);
                                                            if (titleView != null) {
                                                               // InterestHolder receives the root, both buttons and
                                                               // every chip. llbottom and tvTittle are only checked
                                                               // for presence and are not passed on.
                                                               InterestHolder interestHolder = new InterestHolder((ConstraintLayout) inflate, bollywoodChip, nextButton, skipButton, cartoonsChip, foodChip, funChip, gamingChip, kidsChip, lifeStyleChip, movieTrailerChip, moviesChip, musicChip, newsChip, religiousChip, sportsChip, techChip, trendingChip);
                                                               Dialog dialog = new Dialog(this);
                                                               // Not cancelable, so back presses and outside
                                                               // touches leave it open. The next and skip listeners
                                                               // are the ones handed the dialog.
                                                               dialog.setCancelable(false);

                                                               dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                                               dialog.setContentView(inflate);
                                                               // MATCH_PARENT for width and height, so with the
                                                               // transparent background the dialog fills the window.
                                                               dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                               // Only the label changes: with interests already
                                                               // chosen the next button reads done. Its enabled
                                                               // state is still decided by the count below.
                                                               if (interestsChosen) {
                                                                  nextButton.setText(R.string.done);
                                                               }
                                                               // selectedInterests starts empty. When a saved set
                                                               // exists, it is replaced by a new list read again
                                                               // from the same key. Example: a saved set of Music,
                                                               // Tech and News gives three entries, which lights
                                                               // those three chips and enables next.
                                                               selectedInterests = new ArrayList();
                                                               Set<String> savedOptions = getSharedPreferences("interest_selection_prefs", MODE_PRIVATE).getStringSet("selected_options", null);
                                                               ArrayList savedList = savedOptions == null ? null : new ArrayList(savedOptions);
                                                               if (savedList != null) {
                                                                  Set<String> selectedOptions = getSharedPreferences("interest_selection_prefs", MODE_PRIVATE).getStringSet("selected_options", null);
                                                                  selectedInterests = selectedOptions == null ? null : new ArrayList(selectedOptions);
                                                               }
                                                               if (selectedInterests != null) {
                                                                  // Names are matched exactly and case-sensitively
                                                                  // against the saved strings, including Movie Trailor
                                                                  // and Life Style as spelled here.
                                                                  if (selectedInterests.contains("Tech")) {
                                                                     techChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     techChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Trending")) {
                                                                     trendingChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     trendingChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Music")) {
                                                                     musicChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     musicChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Sports")) {
                                                                     sportsChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     sportsChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("News")) {
                                                                     newsChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     newsChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Cartoons")) {
                                                                     cartoonsChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     cartoonsChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Kids")) {
                                                                     kidsChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     kidsChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Religious")) {
                                                                     religiousChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     religiousChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Movie Trailor")) {
                                                                     movieTrailerChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     movieTrailerChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Movies")) {
                                                                     moviesChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     moviesChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Bollywood")) {
                                                                     bollywoodChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     bollywoodChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Gaming")) {
                                                                     gamingChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     gamingChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Fun")) {
                                                                     funChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     funChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Food")) {
                                                                     foodChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     foodChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                                  if (selectedInterests.contains("Life Style")) {
                                                                     lifeStyleChip.setBackground(getResources().getDrawable(R.drawable.bg_interest_active));
                                                                     lifeStyleChip.setTextColor(getResources().getColor(R.color.whitecolor));
                                                                  }
                                                               }
                                                               // The next listener is set before the clickable state
                                                               // below, since setting a listener makes a view clickable.
                                                               nextButton.setOnClickListener(new DialogActionListener(1, this, dialog));
                                                               // Example: with two saved interests the button gets
                                                               // alpha 0.5 and is not clickable. With three or more
                                                               // it gets alpha 1.0 and accepts clicks.
                                                               if (selectedInterests.size() >= 3) {
                                                                  nextButton.setAlpha(1.0f);
                                                                  nextButton.setClickable(true);
                                                               } else {
                                                                  nextButton.setAlpha(0.5f);
                                                                  nextButton.setClickable(false);
                                                               }
                                                               // Each chip's listener is built with this activity
                                                               // and the same interestHolder, so all of them refer
                                                               // to one set of views.
                                                               musicChip.setOnClickListener(new MusicInterestClickListener(this, interestHolder));
                                                               sportsChip.setOnClickListener(new SportsInterestClickListener(0, this, interestHolder));
                                                               newsChip.setOnClickListener(new NewsInterestClickListener(this, interestHolder));
                                                               cartoonsChip.setOnClickListener(new MultiClickListener(this, interestHolder, 0));
                                                               kidsChip.setOnClickListener(new InterestClickListener(0, this, interestHolder));
                                                               religiousChip.setOnClickListener(new ReligiousClickListener(this, interestHolder));
                                                               movieTrailerChip.setOnClickListener(new WatchClickListener(0, this, interestHolder));
                                                               moviesChip.setOnClickListener(new MoviesInterestClickListener(this, interestHolder, 0));
                                                               bollywoodChip.setOnClickListener(new ClickHandler(1, this, interestHolder));
                                                               gamingChip.setOnClickListener(new GamingInterestOrSiteListener(0, this, interestHolder));
                                                               funChip.setOnClickListener(new FunInterestClickListener(this, interestHolder, 0));
                                                               foodChip.setOnClickListener(new FoodInterestClickListener(this, interestHolder, 0));
                                                               lifeStyleChip.setOnClickListener(new MainInterestClickListener(this, interestHolder, 0));
                                                               techChip.setOnClickListener(new ResultClickListener(0, this, interestHolder));

                                                               // The skip button's listener, like the next
                                                               // button's, is given the dialog.
                                                               skipButton.setOnClickListener(new VideoActionListener(1, this, dialog));
                                                               // The dialog is shown only on this path. The return
                                                               // skips the exception that follows the nested
                                                               // checks.
                                                               dialog.show();
                                                               return;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when any lookup came back null. getResourceName turns missingId into the full
      // resource name. Example: if cartoons is absent, missingId was last set to R.id.cartoons,
      // and that name is reported.
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
   }

   /**
    * Closes the browser overlay. It clears the search text, removes every browser window from both
    * the tab controller's fragment manager and its list, calls the controller's n0, then hides
    * mainLayout. onBackPressed calls it when the overlay is visible.
    */
   public final void clearBrowserTabs() {
      searchBar.getText().clear();
      TabController controller = this.tabController;
      // With an empty list the loop is skipped, and n0 and the hide still run.
      if (controller.browserWindows.size() > 0) {
         Iterator<BrowserWindow> it = controller.browserWindows.iterator();
         while (it.hasNext()) {
            BrowserWindow browserWindow = it.next();
            FragmentManager childManager = controller.getParentFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childManager.beginTransaction();
            // Each window is removed in its own transaction on the manager that holds the windows
            // and committed.
            transaction.remove(browserWindow);
            transaction.commit();
            // Removal goes through the iterator, so the list can shrink while it is being walked.
            it.remove();
         }
      }
      controller.n0();
      mainLayout.setVisibility(View.GONE);
   }

   /**
    * Runs before onCreate. It reads the Language display name from the preferences of newBase,
    * stores it in languageName and wraps newBase with the matching locale code. Every case,
    * default included, calls super.attachBaseContext exactly once, which the activity needs to get
    * its base context. English and any unknown name both map to en.
    */
   @Override
   public final void attachBaseContext(Context newBase) {
      SharedPreferences preferences = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
      String language = preferences.getString("Language", "English");

      // The assignment is the switch's own expression, so languageName is set before any case
      // runs, including the default.
      switch (this.languageName = language) {
         case "English":
         default:
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "en"));
            Log.d("chk_lang", "attachBaseContext: english");
            break;
         case "Afrikaans \u2013 Afrikaans":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "af"));
            break;
         case "Arabic \u2013 \u0639\u0631\u0628\u064a":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ar"));
            break;
         case "Bengali - \u09ac\u09be\u0982\u09b2\u09be":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "bn"));
            break;
         case "Bulgarian \u2013 \u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "bg"));
            break;
         case "Catalan \u2013catal\u00e0":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ca"));
            break;
         case "Chinese (Simplified) \u2013 \u4e2d\u56fd\u4eba":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "zh"));
            break;
         case "Croatian \u2013 Cruatu":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "hr"));
            break;
         case "Czech \u2013 \u010de\u0161tina":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "cs"));
            break;
         case "Danish \u2013dansk":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "da"));
            break;
         case "Dutch \u2013Nederlands":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "nl"));
            break;
         case "Estonian \u2013 eesti keel":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "et"));
            break;
         case "Finnish \u2013 Suomalainen":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "fi"));
            break;
         case "French \u2013 Fran\u00e7ais":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "fr"));
            break;
         case "German \u2013 Deutsch":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "de"));
            break;
         case "Greek \u2013 \u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "el"));
            break;
         case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
            // Hebrew maps to iw here and Indonesian to in further down, the same codes onCreate's
            // switch uses, so both switches agree on those entries.
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "iw"));
            break;
         case "Hindi \u2013 \u0939\u093f\u0928\u094d\u0926\u0940":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "hi"));
            break;
         case "Hungarian \u2013 Magyar":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "hu"));
            break;
         case "Icelandic \u2013 \u00edslenskur":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "is"));
            break;
         case "Indonesian \u2013 bahasa Indonesia":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "in"));
            break;
         case "Italian \u2013Italiano":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "it"));
            break;
         case "Japanese \u2013\u65e5\u672c":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ja"));
            break;
         case "Korean \u2013 \ud55c\uad6d\uc778":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ko"));
            break;
         case "Latvian \u2013 latviski":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "lv"));
            break;
         case "Lithuanian \u2013 lietuvi\u0173":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "lt"));
            break;
         case "Malay -Melayu":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ms"));
            break;
         case "Norwegian \u2013 norsk":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "no"));
            break;
         case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "fa"));
            Log.d("chk_lang", "attachBaseContext: persian");
            break;
         case "Polish \u2013 Polski":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "pl"));
            break;
         case "Portuguese \u2013 Portugu\u00eas":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "pt"));
            break;
         case "Romanian \u2013 Romena":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ro"));
            break;
         case "Russian \u2013 \u0420\u0443\u0441\u0441\u043a\u0438\u0439":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ru"));
            break;
         case "Slovenian \u2013 Sloven\u0161\u010dina":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "sl"));
            break;
         case "Spanish -Espa\u00f1ol":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "es"));
            break;
         case "Swedish \u2013 svenska":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "sv"));
            break;
         case "Thai \u2013 \u0e44\u0e17\u0e22":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "th"));
            break;
         case "Turkish-T\u00fcrk":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "tr"));
            break;
         case "Ukrainian \u2013 \u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "uk"));
            break;
         case "Urdu-\u0627\u0631\u062f\u0648":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "ur"));
            break;
         case "Vietnamese \u2013 Ti\u1ebfng Vi\u1ec7t":
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "vi"));
            break;
         case "Filipino \u2013 Filipino":
            // Filipino is the one entry that uses a three-letter code.
            super.attachBaseContext(LocaleContextWrapper.setLocale(newBase, "fil"));
            break;
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 100 is inspected: any result other than RESULT_OK shows the cancel
      // string. Every request, 100 included, is then passed to super.
      if (requestCode == 100) {
         if (resultCode != RESULT_OK) {
            Toast.makeText(this, getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
         }
      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public final void onDestroy() {
      // A null token matches every pending callback and message, so the delayed backPressedOnce
      // reset is dropped before super.onDestroy.
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }
      super.onDestroy();
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Returning false leaves the event unconsumed, so default handling still runs.
      if (actionId == EditorInfo.IME_ACTION_GO) {
         // The page is opened from the text already in searchBar, then mainLayout is made visible.
         new SearchUrlHandler(searchBar, this).openUrlInBrowser();
         mainLayout.setVisibility(View.VISIBLE);

      }
      return false;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {

      // The popup is anchored on the view whose id equals the selected item's id, and popup_menu
      // is inflated into it.
      View itemView = findViewById(item.getItemId());
      PopupMenu popupMenu = new PopupMenu(this, itemView);
      MenuInflater inflater = popupMenu.getMenuInflater();
      inflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
      popupMenu.show();

      // The listener is set just after show, but before any tap can reach the menu, since both
      // happen on this thread.
      popupMenu.setOnMenuItemClickListener(new MenuPrivacyItemListener(this));

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final boolean onCreateOptionsMenu(final Menu menu) {
      // Inflates action_menu. consentHelper is assigned in onCreate, which the platform runs
      // before building the options menu.
      this.getMenuInflater().inflate(R.menu.action_menu, menu);
      final MenuItem

              menuItem = menu.findItem(R.id.action_more);

      // action_more is visible only when the privacy options status is REQUIRED. Returning true
      // lets the menu be displayed.
      menuItem.setVisible(
              this.consentHelper.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);

      return true;
   }


   @Override
   public final void onResume() {
      // Update info is queried again on every resume, and the result goes to UpdateResumeListener.
      super.onResume();
      // appUpdateManager is null only if onCreate never reached its assignment.
      if (appUpdateManager != null) {

         Task task = appUpdateManager.getAppUpdateInfo();
         final UpdateResumeListener listener = new UpdateResumeListener(this);

         task.addOnSuccessListener(listener);
      }
   }

   /**
    * Assigned in onCreate from the nav host. The ad callbacks read it to navigate, so they must
    * not fire before that assignment.
    */
   public NavController navController;
   /**
    * Built in onCreate around the review service. The review info request and startReviewFlow both
    * use it.
    */
   public ReviewManager reviewManager;
   /**
    * Found by id et_search_bar in onCreate. Go actions on it reach onEditorAction.
    */
   public EditText searchBar;
   /**
    * The support fragment manager, stored in onCreate before the TabController transaction uses
    * it.
    */
   public FragmentManager fragmentManager;
}
