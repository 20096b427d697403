/*
 * Hosts three GIF pages in a ViewPager linked to a TabLayout, together with a toolbar carrying
 * search and an options menu, and a banner ad. Most menu choices and search submits ask adManager
 * for an interstitial carrying a tag. The AdCallback given in onCreate then turns that tag back
 * into the action of the same name through handleAction. Rate, share, billing and more-apps skip
 * the interstitial. Search text and the ad-free flags are read from and written to static fields
 * of AppConstants.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import app.ui.gallery.GifFragment;
import app.core.callback.AdCallback;
import app.ads.AdManager;
import app.ads.AppConstants;

public class GIFActivity
        extends AppCompatActivity
{
    /**
     * Assigned in onCreate. The search listener uses it only on submit, after the menu exists.
     */
    public AdManager adManager;

    /**
     * Each change of the text does nothing; submitting a query stores it and requests an
     * interstitial tagged "search_gif", which then leads to the search action.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener()
    {
        @Override
        public boolean onQueryTextChange(String query)
        {
            // Returning false leaves typing to the SearchView's default handling.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String text)
        {
            // The query is stored and lastFilter cleared before the interstitial request, so both
            // are in place whenever the search_gif action runs.
            AppConstants.lastQuery = text;
            AppConstants.lastFilter = "";
            adManager.requestAndShowInterstitial(0, "search_gif", 3, AppConstants.interstitialAllowed);
            return true;
        }
    };

    @Override
    public void onBackPressed()
    {
        boolean flag = AppConstants.debugMode;
        String tag = AppConstants.appTag;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);

        adManager = new AdManager(this, new AdCallback()
        {
            @Override
            public void updateMultiWindowState()
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // Only API 24 and up can report multi-window mode; below that, isGifMode is
                    // left unchanged.
                    AppConstants.isGifMode = isInMultiWindowMode();
                }
            }

            @Override
            public void onActionReady(int position, String tag)
            {
                // The string tag is first mapped to a small code, with -1 for anything unknown,
                // and then dispatched. An unknown tag returns without any action. Each code calls
                // handleAction with the string it came from; for example, "privacy" gives 2 and
                // then handleAction("privacy").
                byte nav_tag = -1;
                switch (tag)
                {
                    case "about":
                        nav_tag = 0;
                        break;
                    case "favorite":
                        nav_tag = 1;
                        break;
                    case "privacy":
                        nav_tag = 2;
                        break;
                    case "setting":
                        nav_tag = 3;
                        break;
                    case "search_gif":
                        nav_tag = 4;
                        break;
                    default:
                        break;
                }

                switch (nav_tag)
                {
                    default:
                        return;
                    case 0:
                        adManager.handleAction("about");
                        return;
                    case 1:
                        adManager.handleAction("favorite");
                        return;
                    case 2:
                        adManager.handleAction("privacy");
                        return;
                    case 3:
                        adManager.handleAction("setting");
                        return;
                    case 4:
                        adManager.handleAction("search_gif");
                }
            }
        });
        // The window calls and the banner use the same adManager that holds the callback.
        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        LinearLayout adViewContainer = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adViewContainer, fl_adplaceholder);

        Toolbar toolbar = findViewById(R.id.toolbar_gifs);
        setSupportActionBar(toolbar);
        String tag = AppConstants.appTag;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        GifPagerAdapter adapter = new GifPagerAdapter(getSupportFragmentManager());


        ViewPager viewPager = findViewById(R.id.container_gifs);
        // The adapter gives three pages, and the offscreen limit of 3 keeps all of them alive once
        // built.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = findViewById(R.id.tabs_gifs);
        // Tab titles are set only when tabs are enabled; the three tabs must already exist in the
        // layout, or getTabAt(0..2) return nothing usable.
        if (AppConstants.isGifCat)
        {
            TabLayout.Tab t1 = tabLayout.getTabAt(0);
            TabLayout.Tab t2 = tabLayout.getTabAt(1);
            TabLayout.Tab t3 = tabLayout.getTabAt(2);
            t1.setText(R.string.tab_text_4);
            t2.setText(R.string.tab_text_1);
            t3.setText(R.string.tab_text_2);
        }
        // Both listeners are needed. The first moves the tab indicator when a page is swiped, and
        // the second moves the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener tabLayoutTab = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabLayoutTab);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean flag = AppConstants.menuFlag;
        // The menu must contain an R.id.search item whose action view is a SearchView, since it is
        // cast and given searchListener right after inflating.
        getMenuInflater().inflate(R.menu.main_gifs, menu);
        // setOptionalIconsVisible belongs to the restricted MenuBuilder class, hence the
        // instanceof check and the SuppressLint annotation. It makes icons show on overflow items.
        if (menu instanceof androidx.appcompat.view.menu.MenuBuilder)
        {
            ((androidx.appcompat.view.menu.MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(searchListener);

        // Hides the first item of the inflated menu when isAdFree or hideNoAds is set.
        if ((AppConstants.isAdFree || AppConstants.hideNoAds))
        {
            menu.getItem(0).setVisible(false);
        }

        String detailText = AppConstants.detailText;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void attachBaseContext(Context newBase)
    {
        Context newContext = io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int tag = item.getItemId();
        switch (tag)
        {
            // When not ad-free, this starts the billing action; when already ad-free, it shows the
            // text_purchase toast instead. Either way the item is consumed.
            case R.id.menu_noads:
                if (!AppConstants.isAdFree)
                {
                    adManager.handleAction("billing");
                }
                else
                {
                    adManager.showToast(getString(R.string.text_purchase));
                }
                return true;

            case R.id.nav_about:
                adManager.requestAndShowInterstitial(0, "about", 3, AppConstants.interstitialAllowed);
                return true;


            case R.id.nav_fav:
                adManager.requestAndShowInterstitial(0, "favorite", 3, AppConstants.interstitialAllowed);
                return true;

            // Starts an ACTION_VIEW intent on the adPrefix URI, without an interstitial.
            case R.id.nav_moreapp:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.adPrefix)));
                return true;

            case R.id.nav_priacy:
                adManager.requestAndShowInterstitial(0, "privacy", 3, AppConstants.interstitialAllowed);
                return true;

            case R.id.nav_rate:
                adManager.handleAction("rateapp");
                return true;

            case R.id.nav_setting:
                adManager.requestAndShowInterstitial(0, "setting", 3, AppConstants.interstitialAllowed);
                return true;


            case R.id.nav_shareapp:
                adManager.handleAction("shareapp");
                return true;

            // This case has no return, so after onBackPressed it falls through and also passes the
            // item to the superclass.
            case android.R.id.home:
                onBackPressed();
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Repeated on each resume, so config is fetched again whenever the screen comes back to
        // the foreground.
        adManager.fetchConfig();
    }


    public class GifPagerAdapter
            extends FragmentPagerAdapter
    {
        public GifPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position)
        {
            androidx.fragment.app.Fragment fragment;
            // Every page is a GifFragment told its index through "pos", so pages 0 to 2 share the
            // class and differ only by that number.
            fragment = new GifFragment();
            Bundle args = new Bundle();
            args.putInt("pos", position);
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        public int getCount()
        {
            // Three pages, matching the three tabs whose titles onCreate sets when isGifCat is on.
            return 3;
        }
    }
}
