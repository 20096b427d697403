/*
 * Shows wallpaper search results for AppConstants.lastQuery in a grid. onCreate sets up the
 * toolbar, banner ad and an empty grid, then either runs WallpaperLoadTask with a
 * WallpaperSearchListener built on this activity, or shows the empty state at once when offline.
 * setupAdapter binds wallItems to the grid through WallAdapter2. A tap goes through the AdManager,
 * and its "items" response copies wallItems into AppConstants.wallpaperItems before opening
 * WallPaperDetailsActivity at the tapped position.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.callbacks.ClickListener;
import app.callbacks.ResultCallback;
import app.model.HomeImage;
import app.ui.adapter.WallAdapter2;
import app.ui.gallery.WallpaperSearchListener;
import app.core.task.WallpaperLoadTask;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class SearchWallActivity extends AppCompatActivity {

    /**
     * Assigned only when the network check passes; otherwise it stays null.
     */
    public WallpaperLoadTask loadTask;
    /**
     * Results for the current search. onCreate starts it empty; setupAdapter binds this list, and
     * the "items" response copies it.
     */
    public ArrayList<HomeImage> wallItems;

    public AdManager adManager;

    public Toolbar toolbar;
    public GridLayoutManager gridLayoutManager;

    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public WallAdapter2 adapter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_by_cat);

        // Only items and favorite act in onResponse; billing, rateapp, shareapp, device, data and
        // unlisted actions are ignored.
        adManager=new AdManager(this, new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode needs API 24; below that, AppConstants.isGifMode is left
                // unchanged.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode=isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String action) {
                switch (action) {
                    case "billing":
                    case "rateapp":
                    case "shareapp":
                    case "device":
                    case "data":
                        break;

                    case "items":
                        // The shared wallpaperItems list is cleared and refilled in the same order
                        // as wallItems, so position points at the tapped wallpaper there too.
                        Intent intent = new Intent(SearchWallActivity.this, WallPaperDetailsActivity.class);
                        intent.putExtra("pos", position);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(wallItems);
                        startActivity(intent);
                        break;

                    case "favorite":
                        adManager.handleAction("favorite");
                        break;
                }
            }
        });

        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());


        toolbar=findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(AppConstants.lastQuery);
        setSupportActionBar(toolbar);
        // The up arrow is delivered to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout linearLayout = findViewById(R.id.adView);
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(linearLayout, frameLayout);

        wallItems=new ArrayList<>();
        progressBar = findViewById(R.id.pb_wallcat);
        emptyView = findViewById(R.id.tv_empty_wallcat);
        recyclerView = findViewById(R.id.rv_wall_by_cat);
        recyclerView.setHasFixedSize(true);
        // The span count comes from AppConstants.columnCount and is read again on every
        // configuration change.
        gridLayoutManager = new GridLayoutManager(this, AppConstants.columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        if (adManager.isNetworkAvailable()) {
            loadTask = new WallpaperLoadTask(new WallpaperSearchListener(this));

            // The query is URL-encoded, so "good night" becomes "good%20night" and "&", "#" or "+"
            // stay part of it. lastQuery must be non-null here.
            String searchUrl = AppConstants.primaryServerUrl +
                    AppConstants.searchUrl + Uri.encode(AppConstants.lastQuery);

            String serverCode = AppConstants.serverCode;

            // The URL is primaryServerUrl + searchUrl + the encoded query, with no category filter
            // appended.
            loadTask.execute(searchUrl);
        }else{
            // Offline, the grid shows the still-empty list, which switches on emptyView, and the
            // progress bar is hidden.
            setupAdapter();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setupAdapter(){
        // onPercent hands its value to requestAndShowInterstitial with the "items" action, and an
        // "items" response in the AdManager callback opens the details screen.
        adapter = new WallAdapter2(this, wallItems, new ClickListener() {
            @Override
            public void onPercent(int percent) {
                adManager.requestAndShowInterstitial(percent, "items", 3, AppConstants.isSearching);
            }
        });

        SlideInBottomAnimationAdapter wrappedAdapter = new SlideInBottomAnimationAdapter(adapter);
        // Each row animates only on its first appearance: a 500 ms slide from the bottom with
        // overshoot tension 0.9.
        wrappedAdapter.setFirstOnly(true);
        wrappedAdapter.setInterpolator(new OvershootInterpolator(0.9F));
        wrappedAdapter.setDuration(500);
        recyclerView.setAdapter(wrappedAdapter);

        // Zero results show emptyView and hide the grid; otherwise the grid shows and emptyView
        // hides.
        if(wallItems.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The AdManager's screen-size update runs before columnCount is read, and a fresh
        // GridLayoutManager replaces the old one.
        adManager.updateScreenSize();
        gridLayoutManager = new GridLayoutManager(this, AppConstants.columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ad-free users who pick no-ads get a toast from onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_noads, menu);
        // No search listener on this screen, so the shared search item stays hidden.
        menu.findItem(R.id.search).setVisible(false);
        String serverCode = AppConstants.serverCode;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up acts like Back and leaves this screen.
                onBackPressed();
                return true;

            case R.id.nav_fav:
                // Favorites pass through requestAndShowInterstitial with position 0 rather than
                // straight to handleAction.
                adManager.requestAndShowInterstitial(0, "favorite", 3, AppConstants.isSearching);
                return true;

            case R.id.nav_rate:
                adManager.handleAction("rateapp");
                return true;

            case R.id.nav_shareapp:
                adManager.handleAction("shareapp");
                return true;

            case R.id.menu_noads:
                // Users already ad-free get a purchase toast instead of the billing flow.
                if (!AppConstants.isAdFree)
                    adManager.handleAction("billing");
                else
                    adManager.showToast(getString(R.string.text_purchase));
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
