/*
 * Fragment that shows a row of navigation shortcuts above a tabbed pager of video categories.
 * onAttach stores the context and creates an AdManager. onCreateView inflates the layout, binds
 * the views and wires the click listeners. onViewCreated then builds sixteen category pages in the
 * child fragment manager and links the pager to the SmartTabLayout. The page builder depends on
 * the context from onAttach, which Android calls before either view callback.
 */
package com.talvozo.allvideodownloader.dailymotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;
import app.clicks.MainNavigationClickListener;
import app.clicks.NavigationClickListener;
import app.dailymotion.category.AllFragment;
import app.dailymotion.category.BollywoodFragment;
import app.dailymotion.category.CartoonFragment;
import app.dailymotion.category.ComedyFragment;
import app.dailymotion.category.FoodFragment;
import app.dailymotion.category.FunFragment;
import app.dailymotion.category.GamingFragment;
import app.dailymotion.category.KidsFragment;
import app.dailymotion.category.LifestyleFragment;
import app.dailymotion.category.MoviesFragment;
import app.dailymotion.category.MovieTrailerFragment;
import app.dailymotion.category.MusicFragment;
import app.dailymotion.category.NewsFragment;
import app.dailymotion.category.ReligiousFragment;
import app.dailymotion.category.SportsFragment;
import app.dailymotion.category.TechFragment;
import app.dailymotion.ui.CategoryTabClickListener;
import app.home.listeners.NavClickListener;
import app.social.SocialClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.talvozo.allvideodownloader.R;

public class Dailymotionfrag extends Fragment {

    /**
     * The public view fields are bound in onCreateView and stay null until it runs.
     */
    public FrameLayout nativeAdLayout;
    public ViewPager viewPager;

    public LinearLayout fbLayout, instaLayout, xLayout;
    public SmartTabLayout tabLayout;
    public Context context;

    /**
     * Created in onAttach, so each attach makes a new AdManager.
     */
    public AdManager adManager;


    /**
     * onViewCreated builds its pages with this.context, so this method has to set it first. The
     * AdManager is created from the same context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        adManager = new AdManager(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_dailymotionfrag, viewGroup, false);
        viewPager = inflate.findViewById(R.id.viewpagerdailymotions);
        fbLayout = inflate.findViewById(R.id.llFb);
        instaLayout = inflate.findViewById(R.id.llInsta);
        xLayout = inflate.findViewById(R.id.llx);


        // Every shortcut listener gets this fragment and an int. NavClickListener and
        // NavigationClickListener take 2, SocialClickListener and MainNavigationClickListener take
        // 1, and the argument order differs by class.
        inflate.findViewById(R.id.llMore).setOnClickListener(new NavClickListener(2, this));
       fbLayout.setOnClickListener(new NavigationClickListener(2,this));
        instaLayout.setOnClickListener(new SocialClickListener(this, 1));
        xLayout.setOnClickListener(new MainNavigationClickListener(1,this));


        tabLayout = inflate.findViewById(R.id.tablayoutdailymotions);
        nativeAdLayout = inflate.findViewById(R.id.native_daily);

        // CategoryTabClickListener gets a reference to this fragment for its tab-click handling.
        tabLayout.setOnTabClickListener(new CategoryTabClickListener(this));

        // The host will now call this fragment's options-menu callbacks; none are overridden here,
        // so only the inherited defaults run.
        setHasOptionsMenu(true);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The child manager makes this fragment own the page fragments, so they go away with it
        // instead of staying in the activity's manager.
        FragmentManager manager = getChildFragmentManager();

        // The order of add calls is the tab order: index 0 is All and index 15 is Tech.
        FragmentPagerItems.Creator pages = new FragmentPagerItems.Creator(context);
        pages.add(R.string.all, AllFragment.class);
        pages.add(R.string.music, MusicFragment.class);
        pages.add(R.string.sports, SportsFragment.class);
        pages.add(R.string.news, NewsFragment.class);
        pages.add(R.string.cartoon, CartoonFragment.class);
        pages.add(R.string.kids, KidsFragment.class);
        pages.add(R.string.comedy, ComedyFragment.class);
        pages.add(R.string.religious, ReligiousFragment.class);
        pages.add(R.string.movie_trailer, MovieTrailerFragment.class);
        pages.add(R.string.movies, MoviesFragment.class);
        pages.add(R.string.bollywood, BollywoodFragment.class);
        pages.add(R.string.gaming, GamingFragment.class);
        pages.add(R.string.fun, FunFragment.class);
        pages.add(R.string.food, FoodFragment.class);
        pages.add(R.string.life_style, LifestyleFragment.class);
        pages.add(R.string.tech, TechFragment.class);
        // The adapter creates each page fragment from its class the first time the pager asks for
        // that position.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(manager, pages.create());
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's page titles, so setAdapter must run first.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
