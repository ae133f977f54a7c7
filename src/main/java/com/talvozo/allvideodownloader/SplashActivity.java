/*
 * Runs the app's splash screen: it checks for a Wi-Fi or mobile connection, requests consent
 * information and plays the splash animations, or, when offline, posts a single delayed update
 * instead. initAdsAndConfig brings up the Mobile Ads singleton under its locks and then loads
 * Remote Config, with defaults read from an XML resource and a fetch chain that reports to
 * ConfigCompleteListener. setupSplashViews locks the continue button and starts a 16-second
 * countdown that shows a loaded interstitial if one appears. After that ad closes, or when the
 * countdown ends, a first run gets the language dialog and later runs go to MainActivity.
 * attachBaseContext applies the saved language before any view is inflated, and the billing
 * callbacks record a purchase in preferences and in AdState.
 */
package com.talvozo.allvideodownloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import component.AdCallback;
import component.AdExecutors;
import component.AdFeatureFlags;
import component.AdFlags;
import component.AdLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ConfigSuccessListener;
import com.google.firebase.remoteconfig.DefaultsSuccessListener;
import com.google.firebase.remoteconfig.FetchContinuation;
import com.google.firebase.remoteconfig.FetchTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.FetchIfCacheExpiredContinuation;

import app.task.CallbackDispatcher;
import app.task.UiUpdateRunnable;
import app.task.ViewRunnable;

import app.localize.LocaleSelector;

import app.clicks.LocaleContextWrapper;
import app.clicks.SplashCallback;
import app.clicks.UiRunnable;

import base.HostActivity;

import billing.BillingHelper;
import billing.PurchaseInfo;

import measurement.AnalyticsCore;
import measurement.AnalyticsEventTask;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;



import mobileads.AdsRuntime;
import mobileads.BackgroundInitTask;
import mobileads.InitializationListener;
import mobileads.MainThreadInitTask;
import mobileads.MobileAdsManager;
import mobileads.RequestConfigurationParcel;

import ads.AdManager;
import adstate.AdState;
import consent.SplashConsentFailureListener;
import consent.SplashConsentUpdateListener;
import completion.ConfigCompleteListener;

/**
 * Lint's custom-splash-screen check is suppressed because this activity is the splash screen
 * itself.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends HostActivity implements BillingHelper.BillingListener {

    /**
     * Set only when a network is found in onCreate, so it stays null on the offline path.
     */
    public ConsentInformation consentInfo;
    public FirebaseAnalytics analytics;
    /**
     * Main-looper handler shared by every delayed runnable in this class; onDestroy clears all its
     * pending work.
     */
    public Handler handler;
    /**
     * Passed to UiRunnable as its type selector for the background image.
     */
    public static final int FADE_IN_TYPE = 0;
    /**
     * Assigned in initAdsAndConfig; null until that method runs.
     */
    public FirebaseRemoteConfig remoteConfig;
    public Boolean purchased = false;
    public AdManager adHelper;
    public LinearLayout continueLayout;
    /**
     * Read once in onCreate; decides whether leaving the splash shows the language dialog or opens
     * MainActivity.
     */
    public boolean firstTime;
    /**
     * Set in setupSplashViews and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after the content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        analytics = FirebaseAnalytics.getInstance(SplashActivity.this);
        handler = new Handler(Looper.getMainLooper());
        // The "firstTime" key defaults to true, so a fresh install with no stored value counts as
        // a first run.
        SharedPreferences preferences = getSharedPreferences("PREFERENCE_CHK", MODE_PRIVATE);
        firstTime = preferences.getBoolean("firstTime", true);
        boolean isNetworkAvailable = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                int type = activeNetwork.getType();
                if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE) {
                    isNetworkAvailable = true;
                }
            }
        }
        if (isNetworkAvailable) {
            new ConsentDebugSettings.Builder(SplashActivity.this)
                    .build();
            
            // The request is built without any extra options.
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .build();

            consentInfo = UserMessagingPlatform.getConsentInformation(SplashActivity.this);
            // The result arrives asynchronously: success goes to SplashConsentUpdateListener and
            // failure to SplashConsentFailureListener, and each one holds this activity.
            consentInfo.requestConsentInfoUpdate(SplashActivity.this, params, new SplashConsentUpdateListener(SplashActivity.this), new SplashConsentFailureListener(SplashActivity.this));

            ImageView imageView = findViewById(R.id.splash_bg);
            LottieAnimationView lottieAnimationView = findViewById(R.id.ic_splash_text);
            LottieAnimationView lottie = findViewById(R.id.ic_splash_lottie);
            // If any animation call throws, the exception is swallowed, so the consent request
            // already started above still continues.
            try {
                lottie.playAnimation();
                lottieAnimationView.setAnimation(R.raw.text);
                // Both runnables run on the main looper. The text runnable fires at 1.8 s and the
                // background fade at 2.3 s, 500 ms later.
                handler.postDelayed(new CallbackDispatcher(5, lottieAnimationView), 1800);
                handler.postDelayed(new UiRunnable(FADE_IN_TYPE, this, imageView), 2300);
            } catch (Exception ex) {
                // animation setup failures are ignored
            }
        } else {
            // Offline path: no consent request is made, and UiUpdateRunnable with type 2 runs
            // after 4 s.
            handler.postDelayed(new UiUpdateRunnable(2, this), 4000);
        }

    }

    /**
     * Ad setup runs first, then Remote Config: settings, defaults from XML, and an asynchronous
     * fetch chain. Only the ad setup is guarded by locks.
     */
    public final void initAdsAndConfig() {
        SplashCallback splashCallback = new SplashCallback();
        MobileAdsManager adsInstance = MobileAdsManager.getInstance();
        boolean startInit = false;

        // Under the lock the singleton is in one of three states: initializing, initialized, or
        // not started. Only the not-started state makes this caller do the setup.
        synchronized (adsInstance.lock) {
            // Another caller is already initializing, so this callback is only queued and will be
            // notified along with the others.
            if (adsInstance.initializing) {
                adsInstance.listeners.add(splashCallback);
            } else if (adsInstance.initialized) {
                adsInstance.getInitializationStatus();
            } else {
                // Marks initializing before the lock is released, so any concurrent caller takes
                // the queue-only branch above.
                adsInstance.initializing = true;
                adsInstance.listeners.add(splashCallback);
                startInit = true;
            }
        }

        // The setup below runs after the listener lock has been released
        if (startInit) {
            // settingsLock keeps the manager setup apart from the listener lock, so callbacks can
            // still be queued while this block runs.
            synchronized (adsInstance.settingsLock) {
                try {
                    // A RemoteException anywhere in this block is logged as a warning. Execution
                    // still continues to the flag checks and the initialization below.
                    adsInstance.ensureManager(this);
                    adsInstance.manager.setInitializationListener(new InitializationListener(adsInstance));
                    adsInstance.manager.setAdCallback(new AdCallback());
                    RequestConfiguration requestConfiguration = adsInstance.requestConfiguration;
                    // -1 is RequestConfiguration's "unspecified" value. The parcel is sent only
                    // when the child-directed tag or the under-age tag has been set.
                    if (requestConfiguration.getTagForChildDirectedTreatment() != -1 || requestConfiguration.getTagForUnderAgeOfConsent() != -1) {
                        try {
                            RequestConfigurationParcel parcel = new RequestConfigurationParcel(requestConfiguration);
                            adsInstance.manager.setRequestConfiguration(parcel);
                        } catch (RemoteException e) {
                            AdLogger.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdLogger.warning("MobileAdsSettingManager initialization failed", e);
                }

                // Must run before the flags are read on the lines below.
                AdFlags.initialize(this);

                // bgInitFlag gates both threaded paths. For example, bgInit=true with
                // bgInitFlag=true uses the background executor.
                boolean useBackgroundThread = ((Boolean) AdFeatureFlags.bgInit.value()).booleanValue()
                        && ((Boolean) AdsRuntime.instance.flags.get(AdFlags.bgInitFlag)).booleanValue();

                // Chosen only when the background path was not. For example, bgInit=false,
                // executorInit=true and bgInitFlag=true use the secondary executor; if bgInitFlag
                // is false, initialization runs on the calling thread.
                boolean useNonMainThread = !useBackgroundThread &&
                        ((Boolean) AdFeatureFlags.executorInit.value()).booleanValue() &&
                        ((Boolean) AdsRuntime.instance.flags.get(AdFlags.bgInitFlag)).booleanValue();

                if (useBackgroundThread) {
                    AdLogger.info("Initializing on bg thread");
                    AdExecutors.background.execute(new BackgroundInitTask(adsInstance, this));
                } else if (useNonMainThread) {
                    AdExecutors.secondary.execute(new MainThreadInitTask(adsInstance, this));
                } else {
                    AdLogger.info("Initializing on calling thread");
                    adsInstance.initializeOnCallingThread(this);
                }
            }
        }
        FirebaseApp instance = FirebaseApp.getInstance();
        // Checked before the app's component registry is read on the next line.
        instance.checkNotDeleted();
        remoteConfig = ((RemoteConfigComponent) instance.components.get(RemoteConfigComponent.class)).getDefault();

        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // The 60-second minimum interval is applied by FetchTask on the Remote Config executor,
        // asynchronously to this thread.
        builder.setMinimumFetchIntervalInSeconds(60L);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder);
        Tasks.call(remoteConfig.executor, new FetchTask(remoteConfig, settings));

        FirebaseRemoteConfig rc = remoteConfig;
        Context context = rc.context;
        // Defaults collected from the XML resource, key to value.
        HashMap<String, String> map = new HashMap<>();

        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The resource is read as entry elements, each holding key and value child tags.
                XmlPullParser xml = resources.getXml(R.xml.ad_default_ids);

                String text = null;
                String key = null;
                String value = null;

                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Remembers the latest opening tag, so the TEXT event that follows knows
                        // whether it holds a key or a value.
                        text = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        String name = xml.getName();
                        // A finished entry is stored only when both its key and its value were
                        // seen. If a key appears twice, HashMap.put keeps the later value.
                        // Clearing key and value here stops one entry's data from leaking into the
                        // next.
                        if (name.equals("entry")) {
                            if (key != null && value != null) {
                                map.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Text that appears after a closing tag, such as between the end of one
                        // tag and the start of the next, is then ignored.
                        text = null; // Reset text on end tag
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (text != null) {
                            switch (text) {
                                case "key":
                                    key = xml.getText();
                                    break;
                                case "value":
                                    value = xml.getText();
                                    break;
                                default:
                                    // Text under any other tag leaves key and value unchanged.
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries parsed before the error stay in the map and are still stored as defaults
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            Date date = ConfigContainer.DEFAULT_FETCH_TIME;
            JSONObject json = new JSONObject();

            // The defaults are stored in the defaults cache as a config container with the fixed
            // default fetch time and empty JSON array and object parts. DefaultsSuccessListener
            // runs when the write succeeds.
            rc.defaultConfigsCache.put(new ConfigContainer(
                    new JSONObject(map), date,
                    new JSONArray(), json
            )).onSuccessTask(new DefaultsSuccessListener());

        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        FirebaseRemoteConfig client = remoteConfig;
        // Reads the stored minimum fetch interval and falls back to
        // ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when none is stored.
        long fetchInterval = client.fetchHandler.frcMetadata.frcMetadata.getLong(
                "minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        );

        // Each onSuccessTask stage runs only if the previous one succeeded. ConfigCompleteListener
        // is notified in every case, success or failure, so this activity hears back even when the
        // fetch fails.
        client.fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(client.fetchHandler.executor, new FetchIfCacheExpiredContinuation(client.fetchHandler, fetchInterval))
                .onSuccessTask(new ConfigSuccessListener())
                .onSuccessTask(client.executor, new FetchContinuation(client))
                .addOnCompleteListener(new ConfigCompleteListener(this));
    }

    @Override
    public final void onBillingInitialized() {
        // Initialization only logs; nothing else depends on it here.
        Log.d("chk_billing", "billing initialize");
    }

    @Override
    public final void onPurchaseComplete(PurchaseInfo info) {
        // The purchase is saved in the "InAppPurchase" file; apply() writes it asynchronously.
        SharedPreferences inAppPreferences = getSharedPreferences("InAppPurchase", MODE_PRIVATE);
        SharedPreferences.Editor editor = inAppPreferences.edit();
        editor.putBoolean("isPremiumPurchased", true);
        editor.apply();

        // The in-memory flag takes effect at once, and the splash countdown checks it before
        // showing an interstitial.
        AdState.isPurchased = true;

        String purchaseKey = info.purchaseKey;
        // Comparing in the order "".equals(key) keeps a null key from throwing. A null key is not
        // equal to "", so the toast is still shown for it.
        if (!"".equals(purchaseKey)) {
            Toast.makeText(this, getResources().getString(R.string.purchase_successfully), Toast.LENGTH_SHORT).show();

        }

        Log.d("chk_billing", "billing purchase");
    }

    @Override
    public final void onBillingReady() {

    }

    @Override
    public final void onBillingError() {
        // Errors are only logged; the splash flow goes on regardless.
        Log.d("chk_billing", "billing error");
    }

    @Override
    public final void onDestroy() {

        try {
            // Removes every pending runnable and message, so the delayed animation and UI
            // runnables never run against a destroyed activity. Any RuntimeException is swallowed
            // so that super.onDestroy still runs.
            handler.removeCallbacksAndMessages(null);

        } catch (RuntimeException ex) {
            // nothing to clean up
        }
        // The countdown runs on its own handler, so it is stopped here as well.
        if (countDownTimer != null) {
            // Cancelling also stops onFinish from opening MainActivity or the language dialog
            // after destruction.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Read from the base context before the activity has its own, with "English" as the
        // default value.
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String savedLanguage = preferences.getString("Language", "English");
        String languageCode;
        if (savedLanguage != null) {
            // Labels must match the stored text exactly, dash characters and spacing included.
            // "English" or any unmatched label falls to the default case, "en".
            switch (savedLanguage) {
                case "Portuguese \u2013 Portugu\u00eas":
                    languageCode = "pt";
                    break;
                case "Filipino \u2013 Filipino":
                    languageCode = "fil";
                    break;
                case "French \u2013 Fran\u00e7ais":
                    languageCode = "fr";
                    break;
                case "Italian \u2013Italiano":
                    languageCode = "it";
                    break;
                case "Catalan \u2013catal\u00e0":
                    languageCode = "ca";
                    break;
                case "Arabic \u2013 \u0639\u0631\u0628\u064a":
                    languageCode = "ar";
                    break;
                case "Korean \u2013 \ud55c\uad6d\uc778":
                    languageCode = "ko";
                    break;
                case "Hungarian \u2013 Magyar":
                    languageCode = "hu";
                    break;
                case "Bulgarian \u2013 \u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438":
                    languageCode = "bg";
                    break;
                case "Latvian \u2013 latviski":
                    languageCode = "lv";
                    break;
                case "Danish \u2013dansk":
                    languageCode = "da";
                    break;
                case "Dutch \u2013Nederlands":
                    languageCode = "nl";
                    break;
                case "Czech \u2013 \u010de\u0161tina":
                    languageCode = "cs";
                    break;
                case "Norwegian \u2013 norsk":
                    languageCode = "no";
                    break;
                case "Polish \u2013 Polski":
                    languageCode = "pl";
                    break;
                case "Spanish -Espa\u00f1ol":
                    languageCode = "es";
                    break;
                case "Indonesian \u2013 bahasa Indonesia":
                    languageCode = "in";
                    break;
                case "Icelandic \u2013 \u00edslenskur":
                    languageCode = "is";
                    break;
                case "Bengali - \u09ac\u09be\u0982\u09b2\u09be":
                    languageCode = "bn";
                    break;
                case "German \u2013 Deutsch":
                    languageCode = "de";
                    break;
                case "Hindi \u2013 \u0939\u093f\u0928\u094d\u0926\u0940":
                    languageCode = "hi";
                    break;
                case "Malay -Melayu":
                    languageCode = "ms";
                    break;
                case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
                    languageCode = "fa";
                    break;
                case "Japanese \u2013\u65e5\u672c":
                    languageCode = "ja";
                    break;
                case "Russian \u2013 \u0420\u0443\u0441\u0441\u043a\u0438\u0439":
                    languageCode = "ru";
                    break;
                case "Lithuanian \u2013 lietuvi\u0173":
                    languageCode = "lt";
                    break;
                case "Estonian \u2013 eesti keel":
                    languageCode = "et";
                    break;
                case "Afrikaans \u2013 Afrikaans":
                    languageCode = "af";
                    break;
                case "Vietnamese \u2013 Ti\u1ebfng Vi\u1ec7t":
                    languageCode = "vi";
                    break;
                case "Romanian \u2013 Romena":
                    languageCode = "ro";
                    break;
                case "Ukrainian \u2013 \u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430":
                    languageCode = "uk";
                    break;
                case "Urdu-\u0627\u0631\u062f\u0648":
                    languageCode = "ur";
                    break;
                case "Thai \u2013 \u0e44\u0e17\u0e22":
                    languageCode = "th";
                    break;
                case "Turkish-T\u00fcrk":
                    languageCode = "tr";
                    break;
                case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                    // Hebrew uses the legacy code "iw" and Indonesian uses "in", the codes Java's
                    // Locale has long used for these two languages.
                    languageCode = "iw";
                    break;
                case "Greek \u2013 \u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac":
                    languageCode = "el";
                    break;
                case "Swedish \u2013 svenska":
                    languageCode = "sv";
                    break;
                case "Finnish \u2013 Suomalainen":
                    languageCode = "fi";
                    break;
                case "Croatian \u2013 Cruatu":
                    languageCode = "hr";
                    break;
                case "Slovenian \u2013 Sloven\u0161\u010dina":
                    languageCode = "sl";
                    break;
                case "Chinese (Simplified) \u2013 \u4e2d\u56fd\u4eba":
                    languageCode = "zh";
                    break;
                default:
                    languageCode = "en";
                    break;
            }
            // The wrapped context, not the original, is handed to super, so this activity's
            // resources resolve in the chosen locale.
            context = LocaleContextWrapper.wrap(context, languageCode);
            super.attachBaseContext(context);
        }
    }

    public final void setupSplashViews() {
        getSharedPreferences("userAgreement", Context.MODE_PRIVATE).getBoolean("userChk", false);
        // The ad helper is created with this activity before the countdown starts polling for an
        // interstitial.
        adHelper = new AdManager(this);

        LinearLayout continueView = findViewById(R.id.ll_continue);
        ProgressBar animationView = findViewById(R.id.animation_view);
        this.continueLayout = findViewById(R.id.ll_cont);
        // The continue control starts disabled and not clickable, and its container is hidden.
        this.continueLayout.setEnabled(false);
        this.continueLayout.setClickable(false);
        continueView.setVisibility(View.GONE);
        // Rebuilt only if missing, so the delayed post below always has a main-looper handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // ViewRunnable with type 3 receives the progress bar after 2 s.
        handler.postDelayed(new ViewRunnable(3, this, animationView), 2000);

        // Polls once per second for up to 16 s. For example, an interstitial that finishes loading
        // at 5.3 s is shown on the next tick, at about 6 s.
        countDownTimer = new CountDownTimer(16000, 1000) {
            @Override
            public final void onTick(long millisUntilFinished) {
                // A purchase stops any further ad showing, even when an ad is already loaded.
                if (AdManager.interstitialAd != null && !AdState.isPurchased) {
                    // Marks an ad as on screen until the dismissal callback clears the flag.
                    AdState.adShowing = true;
                    AdManager.interstitialAd.show(SplashActivity.this);
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onAdClicked() {
                            // Code for clicked event
                            Bundle params = new Bundle();
                            // Logged as the "splash_interstitial" event, with "Ad Clicked" as its
                            // parameter value.
                            params.putString("splash_interstitial", "Ad Clicked");
                            AnalyticsCore core = analytics.a;
                            core.enqueue(new AnalyticsEventTask(core, null, "splash_interstitial", params, false));
                        }

                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            // Code for dismissed event
                            AdState.adShowing = false;
                            AdManager.interstitialAd = null;
                            if (firstTime) {
                                new LocaleSelector(SplashActivity.this, SplashActivity.this).showLanguageDialog();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Code for failed to show event
                            Log.d("TAG", "The ad failed to show.");
                            // A failed show reuses the dismissal path, so the user still leaves
                            // the splash.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                            // Code for showed event
                            AdManager.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });

                    // Cancelling inside onTick also suppresses onFinish, so once an ad is shown,
                    // navigation happens only from the ad callbacks above.
                    cancel(); // Cancel the countdown timer after showing the ad
                }
            }

            @Override
            public final void onFinish() {
                // Countdown finished, but ad has not been loaded
                if (firstTime) {
                    // On a first run the language dialog is shown and this activity is not
                    // finished here; on later runs MainActivity opens and the splash closes.
                    new LocaleSelector(SplashActivity.this, SplashActivity.this).showLanguageDialog();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }
}
