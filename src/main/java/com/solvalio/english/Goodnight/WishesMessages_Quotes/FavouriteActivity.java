package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import b.b.k.l;
import b.n.d.e0;

import app.ui.gallery.GifsFragment;
import app.ui.gallery.FavoritesFragment;
import app.ads.AppConstants;
import app.ads.AdManager;

/**
 * Favourites screen; the pager reports a single page, so only position 0 is ever built.
 */
public class FavouriteActivity extends l
{
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String tag = AppConstants.appTag;

        setContentView(R.layout.activity_favour_gifs);

        adManager = new AdManager(this);
        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        LinearLayout adViewContainer = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adViewContainer, fl_adplaceholder);

        FavouritePagerAdapter pagerAdapter;
        // Create Favourite Pager Adapter
        pagerAdapter = new FavouritePagerAdapter(E());

        Toolbar toolbar = findViewById(R.id.toolbar_fav);
        toolbar.setTitle(getString(R.string.menu_favourite));
        M(toolbar);
        J().m(true);

        ViewPager viewPager = findViewById(R.id.container_fav);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three neighbouring pages alive; with one page this has no effect.
        viewPager.setOffscreenPageLimit(3);
        tag = AppConstants.appTag;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // Wraps the base context before the activity attaches to it, so it must run before
        // super.attachBaseContext.
        Context newContext = e.a.a.a.g_2.a(base);
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class FavouritePagerAdapter
            extends e0
    {
        public FavouritePagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        /**
         * Positions 0 and 1 both give a favourites fragment, anything higher a gifs fragment; each
         * receives its position under "pos".
         */
        @Override
        public b.n.d.l j(int position)
        {
            switch (position)
            {
                case 0:
                {
                    String tag = AppConstants.appTag;
                    FavoritesFragment fragment = new FavoritesFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.y0(args);
                    return fragment;
                }
                case 1:
                {
                    FavoritesFragment fragment = new FavoritesFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.y0(args);
                    return fragment;
                }
                default:
                {
                    b.n.d.l fragment;
                    fragment = new GifsFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.y0(args);

                    return fragment;
                }
            }
        }

        /**
         * Page count; with 1 only case 0 of the adapter is reached.
         */
        @Override
        public int c()
        {
            String tag = AppConstants.appTag;
            return 1;
        }
    }
}
