/*
 * Builds the home screen: today's wallpaper with a favorite button, and three horizontal rows of
 * latest, most-viewed and rated wallpapers. With a network, a WallpaperLoadTask fetches the home
 * URL and reports to a WallpaperTabView that holds this fragment; without one, the rows come from
 * DatabaseHelper and populateLists binds them. Card taps, today's image and the categories button
 * go through AdManager.requestAndShowInterstitial with an action tag, and onResponse maps that tag
 * to navigation. For detail screens it copies the chosen row into the shared
 * AppConstants.wallpaperItems and passes the tapped index as "pos".
 */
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

import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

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
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public Button latestAllButton;
    public Button viewedAllButton;
    public Button ratedAllButton;
    public Button gotoCategoriesButton;
    /**
     * The activity's support manager, set in onCreateView and used by showFragment to swap the
     * whole screen.
     */
    public FragmentManager fragmentManager;
    /**
     * Stores favorites and supplies the rows when there is no network.
     */
    public DatabaseHelper database;

    /**
     * Only index 0 is used: for today's image, the favorite button and the details screen.
     */
    public ArrayList<HomeImage> todayWallpapers;
    /**
     * Each row's items; onResponse copies the tapped row into AppConstants.wallpaperItems before
     * opening details.
     */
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
    /**
     * Created only when the network is available.
     */
    public WallpaperLoadTask todayLoader;
    public ProgressBar homeProgress;
    public ProgressBar todayProgress;

    /**
     * A submit stores the query and opens SearchWallActivity; lastFilter is left as it was.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AppConstants.lastQuery = query;
            Intent searchIntent = new Intent(getActivity(), SearchWallActivity.class);
            startActivity(searchIntent);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {
    }

    /**
     * Replaces whatever is in frame_layout with the given fragment under tag, so it can later be
     * found by that tag; commit is asynchronous, so the swap happens after this returns.
     */
    public void showFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            // throw null raises a NullPointerException, failing before any transaction is begun.
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // fragment open transition
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_layout, fragment, tag);
        transaction.commit();
    }

    /**
     * Binds the three rows and today's image. It expects onCreateView to have bound the views and
     * created the lists already. The GIF view is hidden, so only todayImage shows today's wallpaper.
     */
    public void populateLists() {
        todayGifImage.setVisibility(View.GONE);
        // Each row gets its own HomeAdapter over its list, and a click sends the row's tag and
        // position through the interstitial step; onResponse maps the tag back to the same list.
        latestAdapter = new HomeAdapter(getActivity(), latestItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                actions.requestAndShowInterstitial(position, "latest", 3, AppConstants.isSearching);
            }
        });

        AnimationAdapter adapterAnimLatest = new SlideInLeftAnimationAdapter(latestAdapter);
        // Each card animates only the first time it is shown, sliding in from the left over 500 ms
        // with overshoot tension 0.9; the other two rows use identical settings.
        adapterAnimLatest.setFirstOnly(true);
        adapterAnimLatest.setDuration(500);
        adapterAnimLatest.setInterpolator(new OvershootInterpolator(0.9F));
        latestList.setAdapter(adapterAnimLatest);
        viewedAdapter = new HomeAdapter(getActivity(), viewedItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                actions.requestAndShowInterstitial(position, "viewed", 3, AppConstants.isSearching);
            }
        });
        AnimationAdapter adapterAnimMost = new SlideInLeftAnimationAdapter(viewedAdapter);
        adapterAnimMost.setFirstOnly(true);
        adapterAnimMost.setDuration(500);
        adapterAnimMost.setInterpolator(new OvershootInterpolator(0.9F));
        viewedList.setAdapter(adapterAnimMost);
        ratedAdapter = new HomeAdapter(getActivity(), ratedItems, new ClickListener() {
            @Override
            public void onPercent(int position) {
                actions.requestAndShowInterstitial(position, "rated", 3, AppConstants.isSearching);
            }
        });
        AnimationAdapter adapterAnimRate = new SlideInLeftAnimationAdapter(ratedAdapter);
        adapterAnimRate.setFirstOnly(true);
        adapterAnimRate.setDuration(500);
        adapterAnimRate.setInterpolator(new OvershootInterpolator(0.9F));
        ratedList.setAdapter(adapterAnimRate);
        // An empty today list leaves todayImage untouched; otherwise Glide loads the first item's
        // imageUrl, tied to this fragment's lifecycle.
        if (!todayWallpapers.isEmpty()) {
            String url = todayWallpapers.get(0).imageUrl;
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(url);
            requestBuilder
                    .thumbnail(0.5f);
            requestBuilder
                    .into(todayImage);
        }
        // Reveals the content and drops the loading spinner once all three adapters are set.
        homeContainer.setVisibility(View.VISIBLE);
        homeProgress.setVisibility(View.GONE);
        // Each row decides on its own: zero items shows its empty text in place of the list, so
        // one row can be empty while the others show.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_noads, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(searchListener);
        MenuItem menuItem = menu.findItem(R.id.menu_noads);
        // The item sits in the action bar when space allows, else in the overflow; the collapse
        // flag lets its action view fold back into the item.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Hides the first inflated item whenever the app is ad-free or showSplash is set.
        if (AppConstants.isAdFree||AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click; other ids return false so other
        // handlers can take them.
        switch (item.getItemId()) {
            case R.id.menu_noads:
                if (!AppConstants.isAdFree) {
                    actions.handleAction("billing");
                } else {
                    actions.showToast(getString(R.string.text_purchase));
                }
                return true;
            case R.id.nav_fav:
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        database = new DatabaseHelper(getActivity());
        actions = new AdManager(getActivity(), new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode exists from API 24 (N); older devices leave
                // AppConstants.isGifMode unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String action) {
                switch (action) {
                    case "cats":
                        // Clears the home flag, shows CategoriesFragment tagged with the
                        // categories string and sets the toolbar title to that same string, so tag
                        // and title match.
                        MainActivity.homeSelected = false;
                        CategoriesFragment categoryFragment = new CategoriesFragment();
                        showFragment(categoryFragment, getResources().getString(R.string.menu_categories), fragmentManager);
                        String tag = getResources().getString(R.string.menu_categories);
                        MainActivity.toolbar.setTitle(tag);
                        break;
                    case "favorite":
                        actions.handleAction("favorite");
                        break;
                    case "latest":
                        Intent latestIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        // Clearing first leaves wallpaperItems holding only this row, so pos
                        // indexes what the adapter showed: the third card gives position 2, which
                        // is latestItems.get(2) in the copy.
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(latestItems);
                        latestIntent.putExtra("pos", position);
                        startActivity(latestIntent);
                        break;
                    case "rated":
                        Intent ratedIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        // Same copy-then-open steps as the latest branch, with the rated list; the
                        // viewed branch below follows the same pattern.
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(ratedItems);
                        ratedIntent.putExtra("pos", position);
                        startActivity(ratedIntent);
                        break;
                    case "viewed":
                        Intent viewedIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(viewedItems);
                        viewedIntent.putExtra("pos", position);
                        startActivity(viewedIntent);
                        break;
                    case "today":
                        // Both today views send position 0, so the details screen opens on the
                        // first of todayWallpapers; with none (offline) it does not open.
                        if (todayWallpapers.isEmpty()) {
                            break;
                        }
                        Intent todayIntent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                        AppConstants.wallpaperItems.clear();
                        AppConstants.wallpaperItems.addAll(todayWallpapers);
                        todayIntent.putExtra("pos", position);
                        startActivity(todayIntent);
                        break;
                }
            }
        }
        );
        // Set before any tap can reach onResponse, which passes it to showFragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        String message = AppConstants.appFlavor;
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
        // Only this last assignment reaches the button: "Go to " followed by the categories
        // string, e.g. "Go to Categories" when that string is "Categories".
        message = "Go to " + getString(R.string.menu_categories);
        gotoCategoriesButton.setText(message);
        gotoCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "cats" branch of onResponse does not read the position, so 0 is just a
                // filler.
                actions.requestAndShowInterstitial(0, "cats", 3,AppConstants.isSearching);
            }
        });
        latestList = (RecyclerView) view.findViewById(R.id.rv_home_latest);
        // Fixed size tells RecyclerView that item changes do not alter the list's own dimensions,
        // so it can skip a relayout; all three rows set it.
        latestList.setHasFixedSize(true);
        // horizontal, not reversed
        LinearLayoutManager latestLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        latestList.setLayoutManager(latestLayoutManager);
        viewedList = (RecyclerView) view.findViewById(R.id.rv_home_mostview);
        viewedList.setHasFixedSize(true);
        LinearLayoutManager viewedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewedList.setLayoutManager(viewedLayoutManager);
        ratedList = (RecyclerView) view.findViewById(R.id.rv_home_rated);
        ratedList.setHasFixedSize(true);
        LinearLayoutManager ratedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ratedList.setLayoutManager(ratedLayoutManager);
        favButton = (LikeButton) view.findViewById(R.id.button_today_fav);
        // Both handlers act on the first of todayWallpapers; offline, or before the load, it is
        // empty and a tap does nothing.
        favButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                String flavor = AppConstants.appFlavor;
                if (!todayWallpapers.isEmpty()) {
                    // Removal goes by id, while adding stores the whole HomeImage.
                    database.removeFavorite(todayWallpapers.get(0).id);
                    actions.showSnackbar(view, getString(R.string.removed_from_fav));
                }
            }

            @Override
            public void liked(LikeButton likeButton) {
                String flavor = AppConstants.appFlavor;
                if (!todayWallpapers.isEmpty()) {
                    database.addFavorite(todayWallpapers.get(0));
                    actions.showSnackbar(view, getString(R.string.added_to_fav));
                }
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
        // The three All buttons open WallpaperActivity with pos 0, 1 and 2 for the latest,
        // most-viewed and rated rows.
        latestAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });
        viewedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
            }
        });
        ratedAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WallpaperActivity.class);
                intent.putExtra("pos", 2);
                startActivity(intent);
            }
        });
        message = AppConstants.appFlavor;
        // With a network, the home URL is fetched and the result goes to a WallpaperTabView
        // holding this fragment; without one, the rows come from the local database.
        if (actions.isNetworkAvailable()) {
            todayLoader = new WallpaperLoadTask(getActivity(), new WallpaperTabView(this));
            String url = AppConstants.primaryServerUrl + AppConstants.homeUrl;
            String serverCode = AppConstants.serverCode;
            todayLoader.execute(url);
        } else {
            // These assignments replace the lists created above, and populateLists runs after
            // them, so the adapters are built on the loaded lists; the three calls differ only in
            // their second argument.
            latestItems = database.loadWallpapers("latest", "");
            viewedItems = database.loadWallpapers("latest", "views");
            ratedItems = database.loadWallpapers("latest", "rate");
            // Nothing is bound unless the latest list has items, even when the other two have
            // some; todayWallpapers stays empty here, so today's image is not loaded.
            if (latestItems.size() > 0) {
                populateLists();
            }
        }
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

}
