package app.ui.gallery;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.n.d.a_2;
import b.n.d.h0;
import b.n.d.l;
import b.z.u;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.callbacks.ClickListener;
import app.callbacks.ResultCallback;
import app.model.HomeImage;
import app.ui.adapter.HomeAdapter;
import app.wallpaper.task.WallpaperLoadTask;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.MainActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SearchWallActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallpaperActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.like.LikeButton;
import com.makeramen.roundedimageview.RoundedImageView;

import d.c.a.h_2;
import d.c.a.i_2;

import f.a.a.a.c_2;

import java.util.ArrayList;

/**
 * Home screen with today's wallpaper and three horizontal rows: latest, most viewed and top rated.
 * Data comes from the server when a network is available and from the local database otherwise.
 */
public class HomeFragment extends l {

    public Button latestAllButton;
    public Button viewedAllButton;
    public Button ratedAllButton;
    public Button gotoCategoriesButton;
    public FragmentManager fragmentManager;
    public DatabaseHelper database;

    public ArrayList<HomeImage> todayWallpapers;
    public ArrayList<HomeImage> latestItems;
    public ArrayList<HomeImage> viewedItems;
    public ArrayList<HomeImage> ratedItems;

    public HomeAdapter latestAdapter;
    public HomeAdapter viewedAdapter;
    public HomeAdapter ratedAdapter;

    public RecyclerView latestList;
    public RecyclerView viewedList;
    public RecyclerView ratedList;

    public TextView latestEmpty;
    public TextView viewedEmpty;
    public TextView ratedEmpty;

    public AdManager actions;
    public LinearLayout homeContainer;
    public RoundedImageView todayImage;
    public SimpleDraweeView todayGifImage;
    public LikeButton favButton;
    public WallpaperLoadTask todayLoader;
    public ProgressBar homeProgress;
    public ProgressBar todayProgress;

    public SearchView.l searchListener = new SearchView.l() {
        @Override
        public boolean b(String query) {
            AppConstants.lastQuery = query;
            Intent searchIntent = new Intent(h(), SearchWallActivity.class);
            G0(searchIntent);
            return true;
        }

        @Override
        public boolean a(String newText) {
            return false;
        }
    };

    public HomeFragment() {
    }

    /**
     * Puts fragment into R.id.frame_layout under tag. throw null raises a NullPointerException for
     * a null manager, before any transaction is built.
     */
    public void showFragment(l fragment, String tag, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw null;
        }
        h0 transaction = new a_2(fragmentManager);
        // fragment open transition
        transaction.f = 4097;
        transaction.e(R.id.frame_layout, fragment, tag);
        transaction.c();
    }

    /**
     * Binds the three rows and today's image. It expects U to have bound the views and created the
     * lists already. The GIF view is hidden, so only todayImage shows today's wallpaper.
     */
    public void populateLists() {
        todayGifImage.setVisibility(View.GONE);
        latestAdapter = new HomeAdapter(h(), latestItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                // The tags "latest", "viewed" and "rated" must match the onResponse cases, which
                // pick the list to open from them.
                actions.requestAndShowInterstitial(position, "latest", 3, AppConstants.isSearching);
            }
        });

        f.a.a.a.a_2 adapterAnimLatest = new c_2(latestAdapter);
        adapterAnimLatest.h = true;
        adapterAnimLatest.e = 500;
        adapterAnimLatest.f = new OvershootInterpolator(0.9F);
        latestList.setAdapter(adapterAnimLatest);
        viewedAdapter = new HomeAdapter(h(), viewedItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                actions.requestAndShowInterstitial(position, "viewed", 3, AppConstants.isSearching);
            }
        });
        f.a.a.a.a_2 adapterAnimMost = new c_2(viewedAdapter);
        adapterAnimMost.h = true;
        adapterAnimMost.e = 500;
        adapterAnimMost.f = new OvershootInterpolator(0.9F);
        viewedList.setAdapter(adapterAnimMost);
        ratedAdapter = new HomeAdapter(h(), ratedItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                actions.requestAndShowInterstitial(position, "rated", 3, AppConstants.isSearching);
            }
        });
        f.a.a.a.a_2 adapterAnimRate = new c_2(ratedAdapter);
        adapterAnimRate.h = true;
        adapterAnimRate.e = 500;
        adapterAnimRate.f = new OvershootInterpolator(0.9F);
        ratedList.setAdapter(adapterAnimRate);
        // Only the first of todayWallpapers is shown. An empty list leaves todayImage as it was.
        if (!todayWallpapers.isEmpty()) {
            String url = todayWallpapers.get(0).imageUrl;
            u.y(k(),
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                            "returns null (which usually occurs when getActivity() is called before the Fragment " +
                            "is attached or after the Fragment is destroyed).");
            d.c.a.n.l requestManagerRetriever = d.c.a.b_2.b(k()).o;
            if (requestManagerRetriever == null) {
                throw null;
            }
            u.y(k(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
            i_2 requestManager;

            if (d.c.a.s.j_2.j()) {
                requestManager = requestManagerRetriever.b(k().getApplicationContext());
            } else {
                FragmentManager fm = j();
                // added, not hidden, and its view attached and shown
                boolean visible = F() && !I && Q != null && Q.getWindowToken() != null
                        && Q.getVisibility() == View.VISIBLE;
                requestManager = requestManagerRetriever.f(k(), fm, this, visible);
            }
            h_2<Drawable> requestBuilder = requestManager.l(url);
            requestBuilder
                    .x(0.5f);
            requestBuilder
                    .v(todayImage);
        }
        // The progress bar is hidden only here, so the home container appears only once
        // populateLists runs.
        homeContainer.setVisibility(View.VISIBLE);
        homeProgress.setVisibility(View.GONE);
        // Each row falls back to its own empty text independently, so one empty row does not hide
        // the others.
        if (latestItems.size() == 0) {
            latestEmpty.setVisibility(View.VISIBLE);
            latestList.setVisibility(View.GONE);
        } else {
            latestList.setVisibility(View.VISIBLE);
            latestEmpty.setVisibility(View.GONE);
        }
        if (viewedItems.size() == 0) {
            viewedEmpty.setVisibility(View.VISIBLE);
            viewedList.setVisibility(View.GONE);
        } else {
            viewedList.setVisibility(View.VISIBLE);
            viewedEmpty.setVisibility(View.GONE);
        }
        if (ratedItems.size() == 0) {
            ratedEmpty.setVisibility(View.VISIBLE);
            ratedList.setVisibility(View.GONE);
        } else {
            ratedList.setVisibility(View.VISIBLE);
            ratedEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * The noads item is shown in the bar when there is room. It is hidden through getItem(0),
     * which matches the findItem result only while menu_noads lists that item first.
     */
    @Override
    public void T(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_noads, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_noads);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        if (AppConstants.isAdFree||AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }
    }

    @Override
    public boolean d0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_noads:
                // Billing is offered only while ads are on. Ad-free users get the text_purchase
                // toast.
                if (!AppConstants.isAdFree) {
                    actions.handleAction("billing");
                } else {
                    actions.showToast(D(R.string.text_purchase));
                }
                return true;
            case R.id.nav_fav:
                // The position is fixed at 0 because the "favorite" branch of onResponse ignores
                // it.
                actions.requestAndShowInterstitial(0, "favorite", 3, AppConstants.isSearching);
                return true;
            case R.id.nav_shareapp:
                actions.handleAction("shareapp");
                return true;
            case R.id.nav_rate:
                actions.handleAction("rateapp");
                return true;
        }
        return false;
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        database = new DatabaseHelper(h());
        actions = new AdManager(h(), new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode needs API 24 (N). Below that isGifMode is left untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = h().isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String action) {
                switch (action) {
                    case "cats":
                        // Clears MainActivity.homeSelected, swaps in CategoriesFragment under the
                        // menu_categories label, and uses the same label as the toolbar title.
                        MainActivity.homeSelected = false;
                        CategoriesFragment categoryFragment = new CategoriesFragment();
                        showFragment(categoryFragment, z().getString(R.string.menu_categories), fragmentManager);
                        String tag = z().getString(R.string.menu_categories);
                        MainActivity.toolbar.setTitle(tag);
                        break;
                    case "favorite":
                        actions.handleAction("favorite");
                        break;
                    case "latest":
                        Intent latestIntent = new Intent(h(), WallPaperDetailsActivity.class);
                        // The row is copied into the shared AppConstants.wallpaperItems before the
                        // details activity starts. Clearing first keeps an earlier row from
                        // staying in front of it. "pos" is an index into this copy.
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(latestItems);
                        latestIntent.putExtra("pos", position);
                        G0(latestIntent);
                        break;
                    case "rated":
                        Intent ratedIntent = new Intent(h(), WallPaperDetailsActivity.class);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(ratedItems);
                        ratedIntent.putExtra("pos", position);
                        G0(ratedIntent);
                        break;
                    case "viewed":
                        Intent viewedIntent = new Intent(h(), WallPaperDetailsActivity.class);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(viewedItems);
                        viewedIntent.putExtra("pos", position);
                        G0(viewedIntent);
                        break;
                    case "today":
                        // Both today views send position 0, so the details screen opens on the
                        // first of todayWallpapers.
                        Intent todayIntent = new Intent(h(), WallPaperDetailsActivity.class);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(todayWallpapers);
                        todayIntent.putExtra("pos", position);
                        G0(todayIntent);
                        break;
                }
            }
        }
        );
        // Stored for the "cats" branch, which passes it to showFragment.
        fragmentManager = h().E();
        String message = AppConstants.appFlavor;
        // The lists start empty rather than null, so populateLists and the click handlers can run
        // before any load finishes.
        latestItems = new ArrayList<>();
        viewedItems = new ArrayList<>();
        ratedItems = new ArrayList<>();
        todayWallpapers = new ArrayList<>();
        latestAllButton = (Button) view.findViewById(R.id.button_latest_all);
        viewedAllButton = (Button) view.findViewById(R.id.button_mostview_all);
        ratedAllButton = (Button) view.findViewById(R.id.button_rated_all);
        latestEmpty = (TextView) view.findViewById(R.id.tv_empty_home_latest);
        viewedEmpty = (TextView) view.findViewById(R.id.tv_empty_home_mostview);
        ratedEmpty = (TextView) view.findViewById(R.id.tv_empty_home_rated);
        gotoCategoriesButton = (Button) view.findViewById(R.id.button_goto_cat);
        message = AppConstants.appFlavor;
        // For example, a menu_categories value of "Categories" gives "Go to Categories".
        message = "Go to " + D(R.string.menu_categories);
        gotoCategoriesButton.setText(message);
        gotoCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actions.requestAndShowInterstitial(0, "cats", 3,AppConstants.isSearching);
            }
        });
        latestList = (RecyclerView) view.findViewById(R.id.rv_home_latest);
        // The rows' own size does not change with adapter contents, so item changes do not trigger
        // a relayout of the row itself.
        latestList.setHasFixedSize(true);
        h();
        // horizontal, not reversed
        LinearLayoutManager latestLayoutManager
                = new LinearLayoutManager(0, false);
        latestList.setLayoutManager(latestLayoutManager);
        viewedList = (RecyclerView) view.findViewById(R.id.rv_home_mostview);
        viewedList.setHasFixedSize(true);
        h();
        LinearLayoutManager viewedLayoutManager = new LinearLayoutManager(0, false);
        viewedList.setLayoutManager(viewedLayoutManager);
        ratedList = (RecyclerView) view.findViewById(R.id.rv_home_rated);
        ratedList.setHasFixedSize(true);
        h();
        LinearLayoutManager ratedLayoutManager = new LinearLayoutManager(0, false);
        ratedList.setLayoutManager(ratedLayoutManager);
        favButton = (LikeButton) view.findViewById(R.id.button_today_fav);
        // Both handlers need at least one item in todayWallpapers. get(0) on an empty list throws
        // IndexOutOfBoundsException.
        favButton.setOnLikeListener(new d.j.d_2() {
            @Override
            public void a(LikeButton likeButton) {
                String flavor = AppConstants.appFlavor;
                database.removeFavorite(todayWallpapers.get(0).id);
                actions.showSnackbar(view, D(R.string.removed_from_fav));
            }

            @Override
            public void b(LikeButton likeButton) {
                String flavor = AppConstants.appFlavor;
                database.addFavorite(todayWallpapers.get(0));
                actions.showSnackbar(view, D(R.string.added_to_fav));
            }
        });
        todayImage = (RoundedImageView) view.findViewById(R.id.iv_home_today);
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actions.requestAndShowInterstitial(0, "today", 3,AppConstants.isSearching);
            }
        });
        todayGifImage = (SimpleDraweeView) view.findViewById(R.id.iv_home_today_gif);
        todayGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actions.requestAndShowInterstitial(0, "today", 3,AppConstants.isSearching);
            }
        });
        homeContainer = (LinearLayout) view.findViewById(R.id.ll_main_home);
        homeProgress = (ProgressBar) view.findViewById(R.id.pb_home);
        todayProgress = (ProgressBar) view.findViewById(R.id.pb_today);
        AppConstants.pendingConsent = false;
        // Each "see all" button passes its own "pos" to WallpaperActivity: latest 0, most viewed
        // 1, rated 2.
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(h(), WallpaperActivity.class);
                intent.putExtra("pos", 0);
                G0(intent);
            }
        });
        viewedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(h(), WallpaperActivity.class);
                intent.putExtra("pos", 1);
                G0(intent);
            }
        });
        ratedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(h(), WallpaperActivity.class);
                intent.putExtra("pos", 2);
                G0(intent);
            }
        });
        message = AppConstants.appFlavor;
        // Online, the results go to a WallpaperTabView. Offline, all three rows are read from the
        // database with "", "views" and "rate" as the second argument.
        if (actions.isNetworkAvailable()) {
            todayLoader = new WallpaperLoadTask(h(), new WallpaperTabView(this));
            String url = AppConstants.primaryServerUrl + AppConstants.homeUrl;
            String serverCode = AppConstants.serverCode;
            todayLoader.execute(url);
        } else {
            // Offline, todayWallpapers stays empty, so no today image is loaded.
            latestItems = database.loadWallpapers("latest", "");
            viewedItems = database.loadWallpapers("latest", "views");
            ratedItems = database.loadWallpapers("latest", "rate");
            // populateLists runs only when cached latest items exist. Otherwise the progress bar
            // stays and the container stays as the layout left it.
            if (latestItems.size() > 0) {
                populateLists();
            }
        }
        A0(true);
        return view;
    }

}
