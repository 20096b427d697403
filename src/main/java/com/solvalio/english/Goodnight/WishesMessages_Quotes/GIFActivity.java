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

import b.b.k.l;
import b.n.d.e0;

import com.google.android.material.tabs.TabLayout;

import app.ui.gallery.GifFragment;
import app.core.callback.AdCallback;
import app.ads.AdManager;
import app.ads.AppConstants;

public class GIFActivity
        extends l
{
    public AdManager adManager;

    /**
     * Submitting a query does nothing; each change of the text stores it and requests an
     * interstitial tagged "search_gif", which then leads to the search action.
     */
    public SearchView.l searchListener = new SearchView.l()
    {
        @Override
        public boolean a(String query)
        {
            return false;
        }

        @Override
        public boolean b(String text)
        {
            AppConstants.searchText = text;
            adManager.requestAndShowInterstitial(0, "search_gif", 3, AppConstants.interstitialAllowed);
            return true;
        }
    };

    @Override
    public void onBackPressed()
    {
        boolean flag = AppConstants.debugMode;
        String tag = AppConstants.appTag;
        BackPressHandler.handle();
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
                    AppConstants.isInMultiWindow = isInMultiWindowMode();
                }
            }

            @Override
            public void onActionReady(int position, String tag)
            {
                // Maps the string tag to a small code; unknown tags stay -1 and fall to the
                // default case, which does nothing.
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
        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        LinearLayout adViewContainer = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adViewContainer, fl_adplaceholder);

        Toolbar toolbar = findViewById(R.id.toolbar_gifs);
        M(toolbar);
        String tag = AppConstants.appTag;
        J().m(true);
        GifPagerAdapter adapter = new GifPagerAdapter(E());


        ViewPager viewPager = findViewById(R.id.container_gifs);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        TabLayout tabLayout = findViewById(R.id.tabs_gifs);
        // Tab titles are set only when tabs are enabled; the three tabs must already exist in the
        // layout, or g(0..2) return nothing usable.
        if (AppConstants.tabsEnabled)
        {
            TabLayout.g_2 t1 = tabLayout.g(0);
            TabLayout.g_2 t2 = tabLayout.g(1);
            TabLayout.g_2 t3 = tabLayout.g(2);
            t1.a(R.string.tab_text_4);
            t2.a(R.string.tab_text_1);
            t3.a(R.string.tab_text_2);
        }
        // Links pager and tabs both ways: page swipes select the tab, and tab selection moves the
        // pager; the contains check keeps the listener from being added twice.
        viewPager.b(new TabLayout.h_2(tabLayout));
        TabLayout.j_2 tabLayoutTab = new TabLayout.j_2(viewPager);
        if (!tabLayout.P.contains(tabLayoutTab))
        {
            tabLayout.P.add(tabLayoutTab);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean flag = AppConstants.menuFlag;
        getMenuInflater().inflate(R.menu.main_gifs, menu);
        // Forces menu icons to show for the inflated menu.
        if (menu instanceof b.b.o.i.g_2)
        {
            ((b.b.o.i.g_2) menu).s = true;
        }

        // Item 0 is taken to be the remove-ads entry and is hidden for premium users or when
        // hiding is configured.
        if ((AppConstants.isPremium || AppConstants.hideNoAds))
        {
            menu.getItem(0).setVisible(false);
        }

        String detailText = AppConstants.detailText;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void attachBaseContext(Context newBase)
    {
        Context newContext = e.a.a.a.g_2.a(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int tag = item.getItemId();
        switch (tag)
        {
            case R.id.menu_noads:
                // Already premium users get a toast instead of the purchase flow.
                if (!AppConstants.isPremium)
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

            case R.id.nav_moreapp:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConstants.moreAppUrl)));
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

            // Falls through to the superclass handler after going back, so the return value comes
            // from it.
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
        adManager.fetchConfig();
    }


    /**
     * Three tabs, each a GIF fragment told its index through "pos".
     */
    public class GifPagerAdapter
            extends e0
    {
        public GifPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public b.n.d.l j(int position)
        {
            b.n.d.l fragment;
            fragment = new GifFragment();
            Bundle args = new Bundle();
            args.putInt("pos", position);
            fragment.y0(args);
            return fragment;

        }

        @Override
        public int c()
        {
            // Must match the three tabs titled in onCreate.
            return 3;
        }
    }
}
