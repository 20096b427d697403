/*
 * Loads the GIF category list from the server with a CategoryLoadTask and shows it in a
 * RecyclerView grid. The grid starts on an empty placeholder adapter and switches to an animated
 * GifCategoryAdapter when the result arrives. Grid taps and menu choices go through one AdManager,
 * whose ResultCallback turns the action tags "cats" and "favorite" back into work. A search writes
 * AppConstants.lastQuery and lastFilter and then asks the AdManager for "search_gif", so those
 * static fields carry the query to whatever runs the search.
 */
package app.ui.gallery;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.CategoryClickListener;
import app.callbacks.CategoryListener;
import app.callbacks.ResultCallback;
import app.model.Category2;
import app.ui.adapter.GifCategoryAdapter;
import app.wallpaper.task.CategoryLoadTask;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

/**
 * Shows the GIF categories from the server in a grid. In mode 0 a tap goes through
 * requestAndShowInterstitial, then searches using that category's keyword as the query and its id
 * as the filter.
 */
public class GifCategoryFragment extends Fragment {
    /**
     * Created in onCreateView, so the menu and touch handlers rely on the view having been built;
     * its callback receives the tags passed to requestAndShowInterstitial.
     */
    public AdManager actions;
    /**
     * Backs both the adapter and the "cats" branch of onResponse, so a tapped grid position
     * indexes straight into this list.
     */
    public ArrayList<Category2> gifs;
    public GifCategoryAdapter gifAdapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView gifList;
    public CategoryLoadTask loadTask;
    /**
     * Tap routing runs only while this is 0; any other value makes grid taps do nothing.
     */
    public int mode;
    /**
     * Has zero items, so the grid yields no tap positions until the categories arrive; with a
     * count of 0 the RecyclerView never asks it for a view holder.
     */
    public RecyclerView.Adapter placeholderAdapter;
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // A typed query clears lastFilter, so the search runs on the keyword alone; a category
            // tap sets the filter to the category id instead.
            AppConstants.lastQuery = query;
            AppConstants.lastFilter = "";
            actions.handleAction("search_gif");
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to SearchView's own default handling.
            return false;
        }
    };

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_noads, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(searchListener);
        // Optional icons are shown only when the menu is a MenuBuilder. Other menu types are inflated unchanged.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // Hides the first inflated item whenever the app is ad-free or showSplash is set.
        if (AppConstants.isAdFree||AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click; any other id falls through to false
        // so other handlers can take it.
        switch (item.getItemId()) {
            case R.id.menu_noads:
                if (!AppConstants.isAdFree) {
                    actions.handleAction("billing");
                } else {
                    actions.showToast(getString(R.string.text_purchase));
                }
                return true;
            case R.id.nav_fav:
                // The "favorite" tag comes back in onResponse, which runs the favorite action;
                // position 0 is not read there.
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
        final View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_wall);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_wall);
        actions = new AdManager(getActivity(), new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode exists from API 24 (N), so older devices skip it and leave
                // AppConstants.isGifMode as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String action) {
                switch (action) {
                    case "favorite":
                        actions.handleAction("favorite");
                        break;
                    case "cats":
                        // Example: a tap on the third cell gives position 2, so the query and
                        // filter become gifs.get(2).keyword and gifs.get(2).id.
                        AppConstants.lastQuery = gifs.get(position).keyword;
                        AppConstants.lastFilter = gifs.get(position).id;
                        actions.handleAction("search_gif");
                }

            }
        }
        );
        placeholderAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        gifs = new ArrayList<>();
        gifList = (RecyclerView) view.findViewById(R.id.rv_gifcat);
        // Starts with one column whatever the orientation; only onConfigurationChanged switches to
        // two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        gifList.setLayoutManager(layoutManager);
        gifList.setAdapter(placeholderAdapter);
        gifList.addOnItemTouchListener(
                new CategoryClickListener(getActivity(), new CategoryClickListener.ClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mode == 0) {
                            // The position and the "cats" tag come back through onResponse, which
                            // starts the category search.
                            actions.requestAndShowInterstitial(position, "cats", 2, AppConstants.showAd);
                        }
                    }
                })
        );
        loadTask = new CategoryLoadTask(getActivity(), new CategoryListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCategoriesLoaded(String categoryId, ArrayList<Category2> categories) {
                // Skips all work when getActivity() returns null, so a result that arrives late touches no
                // views.
                if (getActivity() != null) {
                    // Appends to the existing list, which the new adapter and the tap handler then
                    // share.
                    gifs.addAll(categories);
                    progressBar.setVisibility(View.INVISIBLE);
                    gifAdapter = new GifCategoryAdapter(gifs);
                    AnimationAdapter adapterAnim = new SlideInBottomAnimationAdapter(gifAdapter);
                    // First-only animates each item the first time it appears, not on scroll back;
                    // each slide lasts 500 ms with an overshoot tension of 0.9.
                    adapterAnim.setFirstOnly(true);
                    adapterAnim.setDuration(500);
                    adapterAnim.setInterpolator(new OvershootInterpolator(0.9F));
                    gifList.setAdapter(adapterAnim);
                    // An empty result swaps the grid for the empty-state text; one or more items
                    // show the grid instead.
                    if (gifs.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        gifList.setVisibility(View.GONE);
                    } else {
                        gifList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }

        });
        // The list address is the primary server URL joined directly to the GIF category path,
        // with no separator added here.
        String url = AppConstants.primaryServerUrl + AppConstants.gifCategoryListUrl;
        String code = AppConstants.serverCode;
        loadTask.execute(url);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape gets a two-column grid and portrait one; a new layout manager is set each time
        // while the adapter stays in place.
        if (actions.isLandscape()) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            gifList.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            gifList.setLayoutManager(layoutManager);
        }
    }
}
