/*
 * Shows favourites in a ViewPager under a toolbar with a back arrow, plus a banner ad. onCreate
 * loads the banner and then sets the pager adapter. The adapter's getItem builds each page's
 * fragment and passes the page index in a "pos" argument. attachBaseContext wraps the base context
 * with ViewPump before onCreate inflates any layout.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.gallery.GifsFragment;
import app.ui.gallery.FavoritesFragment;
import app.ads.AppConstants;
import app.ads.AdManager;

public class FavouriteActivity extends AppCompatActivity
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
        pagerAdapter = new FavouritePagerAdapter(getSupportFragmentManager());

        Toolbar toolbar = findViewById(R.id.toolbar_fav);
        toolbar.setTitle(getString(R.string.menu_favourite));
        setSupportActionBar(toolbar);
        // The home arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.container_fav);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        tag = AppConstants.appTag;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // ViewPump wraps the base context so that view inflation in this activity passes through
        // its interceptors.
        Context newContext = io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(base);
        super.attachBaseContext(newContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow. It is treated as back and consumed, while
        // every other item goes to the superclass.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the enclosing activity.
     */
    public class FavouritePagerAdapter
            extends FragmentPagerAdapter
    {
        public FavouritePagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position)
        {
            // Positions 0 and 1 both give a FavoritesFragment, and any higher position gives a
            // GifsFragment, each told its page through "pos". Because getCount returns 1, the
            // pager asks only for position 0.
            switch (position)
            {
                case 0:
                {
                    String tag = AppConstants.appTag;
                    FavoritesFragment fragment = new FavoritesFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.setArguments(args);
                    return fragment;
                }
                case 1:
                {
                    FavoritesFragment fragment = new FavoritesFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.setArguments(args);
                    return fragment;
                }
                default:
                {
                    androidx.fragment.app.Fragment fragment;
                    fragment = new GifsFragment();
                    Bundle args = new Bundle();
                    args.putInt("pos", position);
                    fragment.setArguments(args);

                    return fragment;
                }
            }
        }

        @Override
        public int getCount()
        {
            // One page means the pager shows only the favourites fragment at position 0, with
            // nothing to swipe to.
            String tag = AppConstants.appTag;
            return 1;
        }
    }
}
