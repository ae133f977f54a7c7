/*
 * Runs a full-screen onboarding pager of four picture slides, with a native ad inserted as the
 * third page when one is available. onCreate binds the views, builds the slide list and hands that
 * same list to the adapter, the next button's handler and the close button's handler, so an ad
 * entry the adapter inserts is seen by all three. SlideAdapter either takes the ad already held in
 * AdCache or starts a load and leaves the result to NativeAdCallback. The page-change callback and
 * onDestroy share the handler and autoSlideRunnable, so at most one delayed action is pending, and
 * onDestroy releases the ads and resets AdCache's loading state.
 */
package com.talvozo.allvideodownloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import app.component.AppLog;
import app.component.NativeAdListenerStub;
import app.component.SliderLayoutBinding;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import base.HostActivity;

import callbacks.DelayedAction;
import callbacks.NativeAdCallback;

import listeners.NativeAdLoadedListener;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ViewCompat;


import app.clicks.ClickHandler;
import app.clicks.LocaleContextWrapper;
import app.clicks.OnboardingNextListener;

import ads.AdCache;
import ads.AdLoadListener;

import com.google.android.gms.ads.nativead.NativeAd;

import binding.OnboardingBinding;

import adstate.AdState;

public class Onboarding extends HostActivity {

    public OnboardingBinding binding;
    /**
     * Created during activity construction, so it posts to the main thread's looper, where the
     * views may be touched.
     */
    public final Handler handler = new Handler();
    /**
     * The one delayed action scheduled on the ad page; it is kept so it can be cancelled when the
     * page changes or the activity is destroyed.
     */
    public Runnable autoSlideRunnable;
    /**
     * Held so onDestroy can reach the ad the adapter is showing.
     */
    public SlideAdapter slideAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View root = getLayoutInflater().inflate(R.layout.activity_on_boarding_1, null, false);
        // Views are bound by hand; the first one missing is reported
        int missingId = R.id.dots_indicator;
        // Each lookup first sets missingId, so whichever view is absent first is the one named in
        // the exception; for example, a layout without R.id.next stops at that step and reports
        // R.id.next.
        WormDotsIndicator dotsIndicator = (WormDotsIndicator) ViewBindings.findChildViewById(root, R.id.dots_indicator);
        if (dotsIndicator != null) {
            missingId = R.id.img_close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_close);
            if (closeImage != null) {
                // The cast assumes the inflated root of this layout is a ConstraintLayout.
                ConstraintLayout layout = (ConstraintLayout) root;
                missingId = R.id.next;
                ImageView nextButton = (ImageView) ViewBindings.findChildViewById(root, R.id.next);
                if (nextButton != null) {
                    missingId = R.id.slides_pager;
                    ViewPager2 slidesPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.slides_pager);
                    if (slidesPager != null) {
                        binding = new OnboardingBinding(layout, dotsIndicator, closeImage, nextButton, slidesPager);
                    }
                }
            }
        }
        // binding stays null whenever any of the four views is missing, and the activity cannot
        // run without them.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.root);
        // Typed Object rather than SlideItem because the adapter may insert an Integer layout id
        // at index 2 for the ad page.
        ArrayList<Object> slideItems = new ArrayList<>();
        slideItems.add(new SlideItem(getString(R.string.heading_one), R.drawable.onboarding_image1,getString(R.string.desc_one)));
        slideItems.add(new SlideItem(getString(R.string.heading_two), R.drawable.onboarding_image2,getString(R.string.desc_two)));
        slideItems.add(new SlideItem(getString(R.string.heading_three), R.drawable.onboarding_image3,getString(R.string.desc_three)));
        slideItems.add(new SlideItem(getString(R.string.heading_four), R.drawable.onboarding_image4,getString(R.string.desc_four)));
        // Mirrors the arrow for right-to-left languages; the same check is repeated on every page
        // change.
        if (ViewCompat.getLayoutDirection(binding.nextButton) == View.LAYOUT_DIRECTION_RTL) {
            binding.nextButton.setRotation(180);
        } else {
            binding.nextButton.setRotation(0);
        }
        // The adapter must be built before the listeners read slideItems, since its constructor
        // may add the ad entry to this very list.
        slideAdapter = new SlideAdapter(this, slideItems);
        binding.slidesPager.setAdapter(slideAdapter);
        binding.dotsIndicator.setViewPager2(binding.slidesPager);
        binding.nextButton.setOnClickListener(new ClickHandler(0, this, slideItems));
        binding.closeImage.setOnClickListener(new OnboardingNextListener(this, slideItems));
        binding.slidesPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Position 2 is the native ad slide when an ad is available
                if (position == 2 && AdCache.nativeAd != null) {
                    binding.dotsIndicator.setVisibility(View.INVISIBLE);
                    binding.nextButton.setVisibility(View.INVISIBLE);
                    if (autoSlideRunnable != null) {
                        // Cancelling first means reselecting the ad page restarts the 3000 ms wait
                        // instead of stacking a second pending action.
                        handler.removeCallbacks(autoSlideRunnable);
                    }
                    autoSlideRunnable = new DelayedAction(1, Onboarding.this);
                    binding.root.setBackgroundColor(getResources().getColor(R.color.primaryblackcolor));
                    // The DelayedAction fires 3000 ms after the ad page is shown, unless another
                    // page is selected first or the activity is destroyed.
                    handler.postDelayed(autoSlideRunnable, 3000);
                } else {
                    // Any page other than the ad page cancels the pending action and puts back the
                    // normal background, dots and next button.
                    if (autoSlideRunnable != null) {
                        handler.removeCallbacks(autoSlideRunnable);
                    }
                    binding.root.setBackgroundColor(getResources().getColor(R.color.background));
                    binding.dotsIndicator.setVisibility(View.VISIBLE);
                    binding.nextButton.setVisibility(View.VISIBLE);
                    binding.closeImage.setVisibility(View.GONE);
                }
                if (ViewCompat.getLayoutDirection(binding.nextButton) == View.LAYOUT_DIRECTION_RTL) {
                    binding.nextButton.setRotation(180);
                } else {
                    binding.nextButton.setRotation(0);
                }
            }
        });
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter copies AdCache.nativeAd when it is built, so both fields can point at the
        // same ad; after the first destroy the adapter's reference is cleared and the second
        // branch handles the cache's copy.
        if (slideAdapter.nativeAd != null) {
            slideAdapter.nativeAd.destroy();
            slideAdapter.nativeAd = null;
        }
        if (AdCache.nativeAd != null) {
            AdCache.nativeAd.destroy();
            AdCache.nativeAd = null;
        }
        // Clearing these means a later SlideAdapter starts its own load instead of parking its
        // callback behind a load tied to this activity.
        AdCache.loading = false;
        AdCache.pendingCallback = null;
        // Stops the delayed action from running after the activity is gone.
        if (autoSlideRunnable != null) {
            handler.removeCallbacks(autoSlideRunnable);
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The stored language is the display name picked elsewhere in the app, and it is mapped to
        // a locale code before any resources are loaded.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("Language", "English");
        if (lang != null) {
            // Only an exact match of the stored text selects a code, so any other value, including
            // the default "English", falls through to "en".
            lang = switch (lang) {
                case "Malay -Melayu" -> "ms";
                case "Spanish -Espa\u00f1ol" -> "es";
                case "Turkish-T\u00fcrk" -> "tr";
                case "Filipino \u2013 Filipino" -> "fil";
                case "French \u2013 Fran\u00e7ais" -> "fr";
                case "Indonesian \u2013 bahasa Indonesia" -> "in";
                case "Korean \u2013 \ud55c\uad6d\uc778" -> "ko";
                case "Polish \u2013 Polski" -> "pl";
                case "Thai \u2013 \u0e44\u0e17\u0e22" -> "th";
                case "Vietnamese \u2013 Ti\u1ebfng Vi\u1ec7t" -> "vi";
                case "Arabic \u2013 \u0639\u0631\u0628\u064a" -> "ar";
                case "Chinese (Simplified) \u2013 \u4e2d\u56fd\u4eba" -> "zh";
                case "Finnish \u2013 Suomalainen" -> "fi";
                case "German \u2013 Deutsch" -> "de";
                case "Hindi \u2013 \u0939\u093f\u0928\u094d\u0926\u0940" -> "hi";
                case "Italian \u2013Italiano" -> "it";
                case "Portuguese \u2013 Portugu\u00eas" -> "pt";
                case "Russian \u2013 \u0420\u0443\u0441\u0441\u043a\u0438\u0439" -> "ru";
                case "Urdu-\u0627\u0631\u062f\u0648" -> "ur";
                case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc" -> "fa";
                case "Croatian \u2013 Cruatu" -> "hr";
                case "Czech \u2013 \u010de\u0161tina" -> "cs";
                case "Bulgarian \u2013 \u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438" -> "bg";
                case "Greek \u2013 \u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac" -> "el";
                case "Norwegian \u2013 norsk" -> "no";
                case "Swedish \u2013 svenska" -> "sv";
                case "Lithuanian \u2013 lietuvi\u0173" -> "lt";
                case "Ukrainian \u2013 \u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430" -> "uk";
                case "Slovenian \u2013 Sloven\u0161\u010dina" -> "sl";
                case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea" -> "iw";
                case "Romanian \u2013 Romena" -> "ro";
                case "Icelandic \u2013 \u00edslenskur" -> "is";
                case "Catalan \u2013catal\u00e0" -> "ca";
                case "Danish \u2013dansk" -> "da";
                case "Hungarian \u2013 Magyar" -> "hu";
                case "Estonian \u2013 eesti keel" -> "et";
                case "Latvian \u2013 latviski" -> "lv";
                case "Afrikaans \u2013 Afrikaans" -> "af";
                case "Bengali - \u09ac\u09be\u0982\u09b2\u09be" -> "bn";
                case "Dutch \u2013Nederlands" -> "nl";
                case "Japanese \u2013\u65e5\u672c" -> "ja";
                default -> "en";
            };
            // The wrapped context applies the chosen locale to this activity's strings and to its
            // layout direction, which the RTL checks in onCreate read.
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, lang));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always leaves onboarding for MainActivity with isHome set to "splash", and finish()
        // keeps this screen off the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isHome", "splash");
        startActivity(intent);
        finish();
    }

    /**
     * Immutable data for one regular slide: heading text, drawable resource and description text.
     */
    public static final class SlideItem {
        public final String heading;
        public final int imageResId;
        public final String description;

        public SlideItem(String heading, int imageResId, String description) {
            this.heading = heading;
            this.imageResId = imageResId;
            this.description = description;
        }
    }

    /**
     * Serves the slide list to the pager and keeps the optional native ad that fills position 2.
     */
    public final class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Object> items;
        public NativeAd nativeAd;

        public SlideAdapter(Context context, ArrayList<Object> slideItems) {
            // Shares the activity's list rather than copying it, so an insertion here or through
            // the callback changes what every holder of that list sees.
            items = slideItems;
            NativeAd cachedAd = AdCache.nativeAd;
            nativeAd = cachedAd;
            // With a cached ad the list grows from four entries to five, in the order slide,
            // slide, ad, slide, slide.
            if (cachedAd != null) {
                // A cached ad takes the third slide
                slideItems.add(2, Integer.valueOf(R.layout.native_ad_slide));
            } else {
                NativeAdCallback callback = new NativeAdCallback(this, slideItems);
                if (cachedAd != null) {
                    callback.onResult(Boolean.TRUE);
                } else if (AdCache.loading) {
                    // A load is already running; it reports to this callback
                    AdCache.pendingCallback = callback;
                } else {
                    // Set before the request so that another adapter built meanwhile waits on this
                    // load instead of starting its own.
                    AdCache.loading = true;
                    AdLoader.Builder builder = new AdLoader.Builder(context, AdState.nativeUnitId);
                    NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(callback);
                    // A RemoteException here is only logged; the ad listener and the request below
                    // still go ahead.
                    try {
                        builder.b.V3(new NativeAdListenerStub(loadedListener));
                    } catch (RemoteException e) {
                        AppLog.error("Failed to add google native ad listener", e);
                    }
                    builder.withAdListener(new AdLoadListener(callback));
                    AdLoader loader = builder.build();
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    loader.loadAd(new AdRequest(requestBuilder));
                }
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // View type 1 is the ad page, type 0 a regular slide; without an ad every position,
            // including 2, is a slide.
            return (nativeAd != null && position == 2) ? 1 : 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                // The ad layout's root is expected to be a NativeAdView, which onBindViewHolder
                // casts it to.
                final View adView = inflater.inflate(R.layout.native_ad_slide, parent, false);
                return new AdViewHolder(adView);
            }
            View slideView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, parent, false);
            // Uses the same step-by-step missingId reporting as onCreate: the first absent view of
            // the slide layout is named in the exception.
            int missingId = R.id.ll_text;
            if (ViewBindings.findChildViewById(slideView, R.id.ll_text) != null) {
                missingId = R.id.textdeccription;
                TextView description = (TextView) ViewBindings.findChildViewById(slideView, R.id.textdeccription);
                if (description != null) {
                    missingId = R.id.texttitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(slideView, R.id.texttitle);
                    if (title != null) {
                        missingId = R.id.titleImage;
                        ImageView titleImage = (ImageView) ViewBindings.findChildViewById(slideView, R.id.titleImage);
                        if (titleImage != null) {
                            return new SlideViewHolder(new SliderLayoutBinding((ScrollView) slideView, description, title, titleImage));
                        }
                    }
                }
            }
            String resourceName = slideView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad holders are only ever created for position 2, so the SlideItem cast in the other
            // branch never meets the Integer entry.
            if (holder instanceof AdViewHolder) {
                if (nativeAd != null) {
                    final NativeAdView adView = (NativeAdView) holder.itemView;
                    // The asset views are registered with the NativeAdView before the ad is
                    // attached, so the SDK knows which views belong to which asset.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_icon));
                    adView.setMediaView(adView.findViewById(R.id.media_view));
                    // A missing icon, body or call to action is hidden with INVISIBLE rather than
                    // GONE, so it keeps its space and the layout does not shift.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.INVISIBLE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    // The selected state is what lets a TextView set to marquee ellipsizing scroll
                    // a long headline.
                    adView.getHeadlineView().setSelected(true);
                    if (nativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                        adView.getBodyView().setVisibility(View.VISIBLE);
                    }
                    if (nativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                    }
                  // Attached last, after every asset view has been filled and registered.
                  adView.setNativeAd(nativeAd);
                }
            } else if (holder instanceof SlideViewHolder) {
                final SlideItem slideItem = (SlideItem) items.get(position);
                final SlideViewHolder slideHolder = (SlideViewHolder) holder;
                slideHolder.binding.titleImage.setImageResource(slideItem.imageResId);
                slideHolder.binding.title.setText(slideItem.heading);
                slideHolder.binding.description.setText(slideItem.description);
            }
        }

        @Override
        public final int getItemCount() {
            // This is 4 without an ad and 5 once the ad entry sits at index 2.
            return items.size();
        }


        /**
         * Holds the binding of one slide layout so onBindViewHolder can reach its image and text
         * views directly.
         */
        public final class SlideViewHolder extends RecyclerView.ViewHolder {
            public final SliderLayoutBinding binding;

            public SlideViewHolder(SliderLayoutBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        /**
         * Needs no fields, since onBindViewHolder reads every ad view from the root NativeAdView.
         */
        public final class AdViewHolder extends RecyclerView.ViewHolder {

            public AdViewHolder(View view) {
                super(view);
            }
        }
    }
}
