/*
 * Shows the wallpapers of one category, given by the "cid" and "cname" extras, in a grid that
 * loads more pages as the user scrolls. With a network, loadWallpapers fetches one page at a time
 * through WallpaperLoadTask, stores each item in the local 'catlist' table and appends it to the
 * wallpapers list; the first fetch first clears that category's cached rows. Offline, it reads the
 * cached rows once and marks the list as finished. refreshAdapter builds the adapter on the first
 * load and only notifies it on later pages. A tap asks actionHelper for an interstitial tagged
 * "items", and the callback's "items" case opens the details screen.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.adapter.LoadingWallAdapter;
import app.core.task.WallpaperLoadTask;
import app.callbacks.ResultCallback;
import app.callbacks.WallpaperListCallback;
import app.callbacks.ClickListener;
import app.model.HomeImage;
import app.ads.AppConstants;
import app.ads.AdManager;
import app.ads.DatabaseHelper;
import app.core.ads.EndlessScrollListener;

import java.util.ArrayList;

public class WallpaperByCatActivity extends AppCompatActivity {

    /**
     * Category id from the "cid" extra; it is used both in the request URL and as the filter on
     * the 'catlist' cache.
     */
    public String categoryId;
    public String categoryName;

    public DatabaseHelper database;

    public AdManager actionHelper;
    public Toolbar toolbar;
    public TextView emptyView;
    public RecyclerView recyclerView;

    /**
     * Set true by the first scroll-triggered load and never reset here, so every later
     * refreshAdapter call only notifies the existing adapter.
     */
    public Boolean loadingMore = false;
    /**
     * Set when the server returns an empty page or after the offline path runs; after that,
     * onLoadMore only hides the loading row.
     */
    public Boolean reachedEnd = false;

    /**
     * Next page number to request. It starts at 1 and grows only after a non-empty page, so an
     * empty reply never advances it.
     */
    public int page = 1;
    public GridLayoutManager gridManager;
    public ProgressBar progressBar;

    public WallpaperLoadTask loadTask;
    public LoadingWallAdapter adapter;
    /**
     * The adapter is built on this list, so items appended by addAll show up after
     * notifyDataSetChanged. The offline path replaces the reference instead.
     */
    public ArrayList<HomeImage> wallpapers;

    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConstants.lastQuery = query;
            Intent searchIntent = new Intent(WallpaperByCatActivity.this, SearchWallActivity.class);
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
        setContentView(R.layout.activity_wall_by_cat);

        // Besides "favorite", the "items" result opens the details screen at the tapped position.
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
                    case "items":
                        openDetails(WallpaperByCatActivity.this, position);
                        break;
                }
            }
        });

        actionHelper.setTransparentStatusBar(this.getWindow());
        actionHelper.setRtlLayout(this.getWindow());

        database = new DatabaseHelper(this);
        // A failure here is only logged, and the screen goes on to use the same helper for its
        // queries.
        try {
            database.createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayout linearLayoutAd = (LinearLayout) findViewById(R.id.adView);
        FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        actionHelper.loadBannerAd(linearLayoutAd, adPlaceholder);

        Intent catIntent = getIntent();
        categoryId = catIntent.getStringExtra("cid");
        categoryName = catIntent.getStringExtra("cname");

        toolbar = (Toolbar) findViewById(R.id.toolbar_wall_by_cat);
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wallpapers = new ArrayList<>();

        progressBar = (ProgressBar) findViewById(R.id.pb_wallcat);
        emptyView = (TextView) findViewById(R.id.tv_empty_wallcat);

        recyclerView = (RecyclerView) findViewById(R.id.rv_wall_by_cat);
        recyclerView.setHasFixedSize(true);

        gridManager = new GridLayoutManager(this, AppConstants.columnCount);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The loading row spans the whole grid width
                return adapter.isLoadingPosition(position) ? gridManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridManager);

        // The scroller's own page argument is ignored; the page field decides what is fetched.
        // Posting with a delay of 0 runs the load after the scroll callback returns, not inside
        // it.
        recyclerView.addOnScrollListener(new EndlessScrollListener(gridManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingMore = true;
                            loadWallpapers();
                        }
                    }, 0);
                } else {
                    adapter.hideProgress();
                }
            }
        });

        // First page; loadingMore is still false, so the resulting refreshAdapter builds a new
        // adapter.
        loadWallpapers();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        actionHelper.updateScreenSize();
        // Rebuilt after updateScreenSize so the column count is read again from
        // AppConstants.columnCount.
        gridManager = new GridLayoutManager(this, AppConstants.columnCount);
        recyclerView.setLayoutManager(gridManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean hasPurchase = AppConstants.hasPurchase;

        getMenuInflater().inflate(R.menu.menu_noads, menu);
        MenuItem noAdsMenu = menu.findItem(R.id.menu_noads);

        noAdsMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(searchListener);

        if (AppConstants.isAdFree || AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_fav:
                actionHelper.requestAndShowInterstitial(0, "favorite", 3, AppConstants.isSearching);
                return true;
            case R.id.nav_shareapp:
                actionHelper.handleAction("shareapp");
                return true;
            case R.id.nav_rate:
                actionHelper.handleAction("rateapp");
                return true;
            case R.id.menu_noads:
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
     * Takes one of two paths: with a network, an asynchronous fetch of the next page; without one,
     * a synchronous read of the whole cached category.
     */
    public final void loadWallpapers() {
        if (actionHelper.isNetworkAvailable()) {
            loadTask = new WallpaperLoadTask(new WallpaperListCallback() {
                @Override
                public void onStart() {
                    // Only the very first fetch, while the list is empty, clears this category's
                    // cache and shows the spinner. Doubling quotes keeps the id inside the SQL
                    // literal: an id of o'k becomes 'o''k'.
                    if (wallpapers.size() == 0) {
                        database.execSql("delete from 'catlist' where cid= '"
                                + String.valueOf(categoryId).replace("'", "''") + "'");
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onWallpapersLoaded(String s, ArrayList<HomeImage> data) {
                    // A non-empty page is cached, counted and appended. For example, 20 items on
                    // page 1 set page to 2, so the next URL ends in "&page=2".
                    if (data.size() != 0) {

                        for (int i = 0; i < data.size(); i++) {
                            database.insertImage(data.get(i), "catlist");
                        }

                        page++;
                        wallpapers.addAll(data);
                        progressBar.setVisibility(View.INVISIBLE);
                        refreshAdapter();
                    } else {
                        // An empty page ends paging. If even the first page is empty,
                        // refreshAdapter never ran, so adapter is null and hideProgress throws;
                        // the catch then hides the spinner and shows the empty view.
                        reachedEnd = true;

                        try {
                            adapter.hideProgress();
                        } catch (Exception e) {
                            progressBar.setVisibility(View.INVISIBLE);
                            updateEmptyState();
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The request URL is the server base, then the category path, the id and the page
            // number; for page 3 it ends in "&page=3".
            String url = AppConstants.primaryServerUrl + AppConstants.wallCategoryUrl + categoryId + "&page=" + page;
            String serverCode = AppConstants.serverCode;
            loadTask.execute(url);

        } else {
            // Builds one HomeImage per cached row, reading each column by name, in the order the
            // query returns the rows.
            ArrayList<HomeImage> imageList = new ArrayList<>();
            Cursor cursor = database.rawQuery("select * from 'catlist' where cid = '"
                    + String.valueOf(categoryId).replace("'", "''") + "'");
            // A null or empty cursor leaves the list empty, which updateEmptyState then shows as
            // the empty view.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String pid = cursor.getString(cursor.getColumnIndex("pid"));
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    String img = cursor.getString(cursor.getColumnIndex("img"));
                    String imgThumb = cursor.getString(cursor.getColumnIndex("img_thumb"));
                    String views = cursor.getString(cursor.getColumnIndex("views"));
                    String totalRate = cursor.getString(cursor.getColumnIndex("total_rate"));
                    String avgRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                    String totalDownload = cursor.getString(cursor.getColumnIndex("total_download"));
                    String tags = cursor.getString(cursor.getColumnIndex("tags"));
                    imageList.add(new HomeImage(pid, cid, cname, img, imgThumb, views, totalRate, avgRate,
                            totalDownload, tags));
                    cursor.moveToNext();
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
            wallpapers = imageList;
            refreshAdapter();
            // Offline there are no further pages, so scrolling stops asking for more.
            reachedEnd = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the current list into the shared AppConstants.wallpaperItems before starting the
     * details screen, so "pos" indexes the same items the grid showed.
     */
    public static void openDetails(WallpaperByCatActivity wallpaperByCatActivity, int position) {
        Intent detailsIntent = new Intent(wallpaperByCatActivity, WallPaperDetailsActivity.class);
        detailsIntent.putExtra("pos", position);

        AppConstants.wallpaperItems.clear();
        AppConstants.wallpaperItems.addAll(wallpaperByCatActivity.wallpapers);
        wallpaperByCatActivity.startActivity(detailsIntent);
    }

    /**
     * The first call wraps a new adapter in a slide-in animation: 500 ms, overshoot tension 0.5,
     * and only on each row's first appearance. Later calls just notify the existing adapter.
     */
    public void refreshAdapter() {
        if (!loadingMore) {
            adapter = new LoadingWallAdapter(this, wallpapers, new ClickListener() {
                @Override
                public void onPercent(int pos) {
                    // Tapping an item passes its position with the tag "items", which the
                    // onResponse callback matches to call openDetails.
                    actionHelper.requestAndShowInterstitial(pos, "items", 3, AppConstants.isSearching);

                }
            });

            jp.wasabeef.recyclerview.adapters.AnimationAdapter slideInBottomAnimationAdapter = new jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter(adapter);
            slideInBottomAnimationAdapter.setFirstOnly(true);
            slideInBottomAnimationAdapter.setDuration(500);
            slideInBottomAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
            recyclerView.setAdapter(slideInBottomAnimationAdapter);
            updateEmptyState();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exactly one of the grid and the empty message is visible at a time, chosen by whether the
     * list is empty.
     */
    public final void updateEmptyState() {
        if (wallpapers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
