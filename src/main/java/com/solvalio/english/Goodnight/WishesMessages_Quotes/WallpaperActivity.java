/*
 * Shows a three-page swipeable pager of wallpaper fragments and opens it on the page index passed
 * in the launching intent's "pos" extra. Each fragment gets its own page index under the same
 * "pos" key. An AdManager built with a callback sets up the status bar, the layout direction and
 * the banner, and runs the menu actions; its callback turns a "favorite" result into
 * handleAction("favorite"). A submitted search query is stored in the shared
 * AppConstants.lastQuery before SearchWallActivity is started.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.content.Intent;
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

import app.ui.gallery.WallpaperFragment;
import app.callbacks.ResultCallback;
import app.ads.AppConstants;
import app.ads.AdManager;
import app.core.ads.PageTransformer;

public class WallpaperActivity extends AppCompatActivity {

    /**
     * Created in onCreate, which runs before any menu callback, so the menu handlers below can use
     * it without a null check.
     */
    public AdManager actionHelper;
    /**
     * Page to open first, read from the "pos" extra; it is 0, the first page, when the extra is
     * absent.
     */
    public int startPosition;

    /**
     * On submit, the query goes into a shared static instead of the intent, and returning true
     * marks the submit as handled; onQueryTextChange returns false, so typing alone triggers
     * nothing here.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConstants.lastQuery = query;
            Intent searchIntent = new Intent(WallpaperActivity.this, SearchWallActivity.class);
            startActivity(searchIntent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        // On API 24 and above, onStart copies the multi-window state into AppConstants.isGifMode;
        // on older devices the flag keeps its previous value. onResponse acts only on the
        // "favorite" tag and ignores every other result.
        actionHelper = new AdManager(this, new ResultCallback() {
            @Override
            public void onStart() {
                if (Build.VERSION.SDK_INT >= 24) {
                    AppConstants.isGifMode = isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String result) {

                switch (result) {
                    case "favorite":
                        actionHelper.handleAction("favorite");
                        break;
                }
            }
        });

        actionHelper.setTransparentStatusBar(this.getWindow());
        actionHelper.setRtlLayout(this.getWindow());

        Intent prevIntent = getIntent();
        startPosition = prevIntent.getIntExtra("pos", 0);

        LinearLayout linearLayoutAd = (LinearLayout) findViewById(R.id.adView);
        FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        actionHelper.loadBannerAd(linearLayoutAd, adPlaceholder);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_wallpaper);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // A limit of 3 is at least the page count, so once created, all three fragments stay alive
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new PageTransformer());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Swiping moves the tab selection; the listener registered next does the reverse, so
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Registers the tab selection listener only once
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // This runs after setAdapter, because before that there is no item to select.
        // It also runs after the listeners, so the tab strip marks the tab shown.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean hasPurchase = AppConstants.hasPurchase;

        getMenuInflater().inflate(R.menu.menu_noads, menu);
        MenuItem noAdsMenu = menu.findItem(R.id.menu_noads);

        noAdsMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(searchListener);

        // Hides the first item of the inflated menu when the ad-free or splash flag is set.
        if (AppConstants.isAdFree || AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_fav:
                // Passes the tag "favorite", the same tag the onResponse callback above switches
                // on.
                actionHelper.requestAndShowInterstitial(0, "favorite", 3, AppConstants.isSearching);
                return true;
            case R.id.nav_shareapp:
                actionHelper.handleAction("shareapp");
                return true;
            case R.id.nav_rate:
                actionHelper.handleAction("rateapp");
                return true;
            case R.id.menu_noads:
                // Starts billing only while ads are still on; an ad-free user just sees the
                // purchase toast.
                if (!AppConstants.isAdFree) {
                    actionHelper.handleAction("billing");

                } else {
                    actionHelper.showToast(getString(R.string.text_purchase));
                }
                break;

            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * getItem is called only when the pager first needs a page, and each call builds a fresh
     * fragment that knows only its own index.
     */
    public class WallpaperPagerAdapter extends FragmentPagerAdapter {

        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            androidx.fragment.app.Fragment fragment = new WallpaperFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three pages. ViewPager clamps setCurrentItem to the last page, so a "pos"
            // extra of 5 opens page 2.
            return 3;
        }
    }

}
