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

import b.b.o.i.g_2;
import b.n.d.l;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import f.a.a.a.a_2;
import f.a.a.a.b_2;

import java.util.ArrayList;

/**
 * Shows the GIF categories from the server in a grid. In mode 0 a tap goes through
 * requestAndShowInterstitial, then searches using that category's iconUrl as the query and its id
 * as the filter.
 */
public class GifCategoryFragment extends l {
    public AdManager actions;
    public ArrayList<Category2> gifs;
    public GifCategoryAdapter gifAdapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView gifList;
    public CategoryLoadTask loadTask;
    public int mode;
    public RecyclerView.d_2 placeholderAdapter;
    public SearchView.l searchListener = new SearchView.l() {
        // AppConstants.lastQuery is set before "search_gif" is dispatched, so the new query is
        // already in place when the action runs.
        @Override
        public boolean b(String query) {
            AppConstants.lastQuery = query;
            actions.handleAction("search_gif");
            return true;
        }

        @Override
        public boolean a(String newText) {
            return false;
        }
    };

    @Override
    @SuppressLint("RestrictedApi")
    public void T(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_noads, menu);
        // The s flag is set only when the menu is a g_2. Other menu types are inflated unchanged.
        if (menu instanceof g_2) {
            ((g_2) menu).s = true;
        }
        // getItem(0) hides whichever item menu_noads puts first. It is hidden when the app is
        // ad-free or showSplash is set.
        if (AppConstants.isAdFree||AppConstants.showSplash) {
            menu.getItem(0).setVisible(false);
        }
    }

    /**
     * Returns true for the four handled ids and false for any other, so other items are left to
     * other handlers.
     */
    @Override
    public boolean d0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_noads:
                // Billing is offered only while ads are on. Once ad-free, the same item shows the
                // text_purchase toast instead.
                if (!AppConstants.isAdFree) {
                    actions.handleAction("billing");
                } else {
                    actions.showToast(D(R.string.text_purchase));
                }
                return true;
            case R.id.nav_fav:
                // The position is fixed at 0 because the "favorite" branch of onResponse never
                // reads it.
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
        final View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_wall);
        emptyView = (TextView) view.findViewById(R.id.tv_empty_wall);
        actions = new AdManager(h(), new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode exists only from API 24 (N). On older devices isGifMode
                // keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = h().isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int position, String action) {
                switch (action) {
                    case "favorite":
                        actions.handleAction("favorite");
                        break;
                    case "cats":
                        // position must be a valid index into gifs. It is the adapter position
                        // forwarded from the tap listener below.
                        AppConstants.lastQuery = gifs.get(position).iconUrl;
                        AppConstants.lastFilter = gifs.get(position).id;
                        actions.handleAction("search_gif");
                }

            }
        }
        );
        // Stands in with zero items until the categories arrive and the animated adapter replaces
        // it.
        placeholderAdapter = new RecyclerView.d_2() {
            @Override
            public RecyclerView.y f(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void e(RecyclerView.y holder, int position) {
            }

            @Override
            public int a() {
                return 0;
            }
        };
        gifs = new ArrayList<>();
        gifList = (RecyclerView) view.findViewById(R.id.rv_gifcat);
        // The list starts at one column whatever the orientation. Two columns are applied only
        // from onConfigurationChanged.
        GridLayoutManager layoutManager = new GridLayoutManager(h(), 1);
        gifList.setLayoutManager(layoutManager);
        gifList.setAdapter(placeholderAdapter);
        // register the item touch listener directly on the list's listener collection
        gifList.y.add(
                new CategoryClickListener(h(), new CategoryClickListener.ClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // mode is never assigned in this class, so it stays 0 and taps are handled
                        // unless it is set from outside.
                        if (mode == 0) {
                            actions.requestAndShowInterstitial(position, "cats", 2, AppConstants.showAd);
                        }
                    }
                })
        );
        loadTask = new CategoryLoadTask(h(), new CategoryListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCategoriesLoaded(String categoryId, ArrayList<Category2> categories) {
                // Skips all work when h() returns null, so a result that arrives late touches no
                // views.
                if (h() != null) {
                    // Results are appended, so a second load on the same fragment adds its
                    // categories after the first set.
                    gifs.addAll(categories);
                    progressBar.setVisibility(View.INVISIBLE);
                    gifAdapter = new GifCategoryAdapter(gifs);
                    // Wraps the new adapter in an animated one: 500 plus an overshoot with tension
                    // 0.9.
                    a_2 adapterAnim = new b_2(gifAdapter);
                    adapterAnim.h = true;
                    adapterAnim.e = 500;
                    adapterAnim.f = new OvershootInterpolator(0.9F);
                    gifList.setAdapter(adapterAnim);
                    // With an empty result only the empty text is shown and the list is removed
                    // from layout.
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
        // The request goes to the server base URL joined with the GIF category path.
        String url = AppConstants.primaryServerUrl + AppConstants.gifCategoryListUrl;
        String code = AppConstants.serverCode;
        loadTask.execute(url);
        A0(true);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (actions.isLandscape()) {
            GridLayoutManager layoutManager = new GridLayoutManager(h(), 2);
            gifList.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(h(), 1);
            gifList.setLayoutManager(layoutManager);
        }
    }
}
