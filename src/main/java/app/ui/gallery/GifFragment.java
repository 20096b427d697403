/*
 * Shows one tab of GIFs in a paged grid, picked by the "pos" argument; with categories enabled,
 * tab 0 shows a category list instead. The first load runs once per instance, from
 * setUserVisibleHint or from onCreateView, and catLoaded guards it. loadGifs picks a URL from the
 * tab and AppConstants.isGifCat and runs a GifLoadTask or CategoryLoadTask. Their listeners append
 * results and call setupGifAdapter. Endless scrolling sets scrolledToEnd and calls loadGifs again
 * with the next page, so later pages only refresh the adapter. Clicks go through AdManager, whose
 * callback opens the details screen or a category search.
 */
package app.ui.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.GIFsDetailsActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ads.EndlessScrollListener;
import app.ads.RecyclerItemClickListener;
import app.interfaces.CategoryListener;
import app.interfaces.ClickListener;
import app.interfaces.GifListener;
import app.interfaces.InterAdListener;
import app.model.Category2;
import app.model.GifWallpaper;
import app.ui.adapter.GifCategoryAdapter;
import app.ui.adapter.PagedWallAdapter;
import app.wallpaper.task.CategoryLoadTask;
import app.wallpaper.task.GifLoadTask;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import java.util.ArrayList;

public class GifFragment extends Fragment {


    public GifLoadTask loadTask;
    public CategoryLoadTask catLoadTask;
    /**
     * Tab index from the "pos" argument; loadGifs fetches something only for 0, 1 and 2.
     */
    public int category;
    /**
     * Ad and connectivity helper; clicks sent through it come back to the InterAdListener built in
     * onCreateView.
     */
    public AdManager network;
    /**
     * Every GIF loaded so far, across all pages; copied into AppConstants.gifItems when an item is
     * opened.
     */
    public ArrayList<GifWallpaper> items;
    public ArrayList<Category2> categories;
    public PagedWallAdapter adapter;
    public GifCategoryAdapter catAdapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public RecyclerView catRecyclerView;
    public GridLayoutManager layoutManager;
    public GridLayoutManager catLayoutManager;
    /**
     * Empty adapter set on both lists until real data arrives; its count is 0, so RecyclerView
     * never asks it to create a view holder.
     */
    public RecyclerView.Adapter placeholderAdapter;
    /**
     * Set when a page comes back empty or the device is offline; after that, scroll-end events
     * only hide the footer spinner.
     */
    public Boolean noMoreData = false;
    /**
     * Once true, setupGifAdapter notifies the existing adapter instead of building a new one.
     */
    public Boolean scrolledToEnd = false;
    /**
     * Keeps the first load to a single start, whichever of setUserVisibleHint and onCreateView
     * reaches it first.
     */
    public Boolean catLoaded = false;
    /**
     * Last value passed to setUserVisibleHint, so onCreateView can start the load if the tab was
     * marked visible earlier.
     */
    public Boolean visible = false;
    /**
     * Next page to request; starts at 1 and goes up only when a page returns data.
     */
    public int page = 1;

    public GifFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        // isAdded keeps the load from starting before the fragment is attached, when getActivity()
        // would give nothing to build tasks or views with.
        if (isVisibleToUser && isAdded() && !catLoaded) {
            loadGifs();
            catLoaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // Arguments must be present here, because getArguments() is dereferenced without a check.
        category = getArguments().getInt("pos");

        network = new AdManager(getActivity(), new InterAdListener() {
            @Override
            public void onClick(int position, String type) {
                // "items" comes from grid clicks in setupGifAdapter. "cats" comes from the
                // category list: it stores the category's title and id as the last query and
                // filter, then asks the ad manager to handle "search_gif".
                if (type.equals("items")) {
                    Intent intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                    intent.putExtra("pos", position);
                    // The list is replaced, not added to, so position indexes exactly this tab's
                    // items.
                    AppConstants.gifItems.clear();
                    AppConstants.gifItems.addAll(items);
                    startActivity(intent);
                } else {
                    AppConstants.lastQuery = categories.get(position).title;
                    AppConstants.lastFilter = categories.get(position).id;
                    network.handleAction("search_gif");
                }
            }

            @Override
            public void onMultiWindowCheck() {
                // isInMultiWindowMode exists only from API 24 (N); on older versions the flag
                // keeps its previous value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }
        });

        new DatabaseHelper(getActivity());
        items = new ArrayList<>();

        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = view.findViewById(R.id.tv_empty_wall);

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

        recyclerView = view.findViewById(R.id.rv_wall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(placeholderAdapter);

        layoutManager = new GridLayoutManager(getActivity(), AppConstants.columnCount);
        // Example: with AppConstants.columnCount of 3 and 10 items, positions 0 to 9 take one
        // column each and position 10, the footer, takes all 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The row after the last item spans the whole grid.
                return position == adapter.items.size() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                // Once paging has stopped, no task is started and only the footer spinner is
                // hidden.
                if (!noMoreData) {
                    // A zero-delay post runs the load on a later pass of the main looper, after
                    // this scroll callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrolledToEnd = true;
                            loadGifs();
                        }
                    }, 0);
                } else {
                    // progressBar is static on the holder class, so it is reached without any
                    // holder instance.
                    PagedWallAdapter.PagedProgressViewHolder.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The category list starts as one column and switches to two in landscape in
        // onConfigurationChanged; it uses the same empty placeholder until categories load.
        if (AppConstants.isGifCat) {
            categories = new ArrayList<>();
            catRecyclerView = view.findViewById(R.id.rv_gifcat);
            catLayoutManager = new GridLayoutManager(getActivity(), 1);
            catRecyclerView.setLayoutManager(catLayoutManager);
            catRecyclerView.setAdapter(placeholderAdapter);

            catRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Only tab 0 shows categories, so taps on other tabs do nothing; the
                            // "cats" type sends the AdManager callback to its category-search
                            // branch.
                            if (category == 0) {
                                network.requestAndShowInterstitial(position, "cats", 2, AppConstants.interstitialCategory);
                            }
                        }
                    }));
        }

        // Starts the first load here when the tab was already marked visible but
        // setUserVisibleHint had not started it.
        if (visible && !catLoaded) {
            loadGifs();
            catLoaded = true;
        }

        return view;
    }

    /**
     * Starts one fetch for the current page, or shows the offline state. Tab 0 with categories
     * enabled runs only the category task; every other tab and mode runs the GIF task.
     */
    public final void loadGifs() {
        if (network.isNetworkAvailable()) {
            loadTask = new GifLoadTask(new GifListener() {

                @Override
                public void onStart() {
                    // The full-screen spinner shows only while nothing has loaded; later pages
                    // rely on the grid's footer spinner.
                    if (items.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String result, ArrayList<GifWallpaper> data) {
                    // The task can finish after the fragment has detached; getActivity() then
                    // returns null and the result is dropped.
                    if (getActivity() != null) {
                        // As in the wallpaper tab, an empty page stops paging.
                        if (data.size() == 0) {
                            noMoreData = true;
                            // Any exception while reaching the static footer spinner is only
                            // logged, so the empty-page handling below still runs.
                            try {
                                PagedWallAdapter.PagedProgressViewHolder.progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty first page shows the empty view in place of the spinner.
                            if (items.size() == 0) {
                                setupGifAdapter();
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Example: page 1 returns 20 GIFs, so page becomes 2 and items holds
                            // 20; an empty page leaves page unchanged.
                            page++;
                            items.addAll(data);
                            progressBar.setVisibility(View.INVISIBLE);
                            setupGifAdapter();
                        }
                    }
                }
            });

            String catURL = AppConstants.primaryServerUrl + AppConstants.URL_GIF_CATEGORIES;
            // Every GIF-list URL except itemURL ends in the page number. Each URL used with
            // categories off also carries "&nogifcat".
            String wallURL = AppConstants.primaryServerUrl + AppConstants.URL_GIF_LATEST + page + "&nogifcat";
            String wallURLCat = AppConstants.primaryServerUrl + AppConstants.URL_GIF_LATEST + page;
            String catWallURL = AppConstants.primaryServerUrl + AppConstants.URL_GIF_MOST_VIEWED + page;
            String catWallURL2 = AppConstants.primaryServerUrl + AppConstants.URL_GIF_MOST_VIEWED + page + "&nogifcat";
            String itemURL = AppConstants.primaryServerUrl + AppConstants.URL_GIF_MOST_RATED;
            String searchItemURL = AppConstants.primaryServerUrl + AppConstants.URL_GIF_MOST_RATED + page + "&nogifcat";
            String key = AppConstants.API_KEY;

            if (category == 0) {
                if (AppConstants.isGifCat) {
                    // Category load: appends to categories, installs an animated
                    // GifCategoryAdapter on catRecyclerView, and toggles the shared empty text.
                    catLoadTask = new CategoryLoadTask(getActivity(), new CategoryListener() {
                        @Override
                        public void onStart() {
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onEnd(String result, ArrayList<Category2> data) {
                            if (getActivity() != null) {
                                categories.addAll(data);
                                progressBar.setVisibility(View.INVISIBLE);

                                catAdapter = new GifCategoryAdapter(categories);
                                AnimationAdapter wrapper = new SlideInBottomAnimationAdapter(catAdapter);
                                wrapper.setFirstOnly(true);
                                wrapper.setDuration(500);
                                wrapper.setInterpolator(new OvershootInterpolator(.9f));
                                catRecyclerView.setAdapter(wrapper);

                                if (categories.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    catRecyclerView.setVisibility(View.GONE);
                                } else {
                                    catRecyclerView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    catLoadTask.execute(catURL);
                } else {
                    recyclerView.setLayoutManager(layoutManager);
                    loadTask.execute(wallURL);
                }
            } else if (category == 1) {
                recyclerView.setLayoutManager(layoutManager);
                if (AppConstants.isGifCat) {
                    loadTask.execute(wallURLCat);
                } else {
                    loadTask.execute(catWallURL2);
                }
            } else if (category == 2) {
                recyclerView.setLayoutManager(layoutManager);
                if (AppConstants.isGifCat) {
                    loadTask.execute(catWallURL);
                } else {
                    loadTask.execute(searchItemURL);
                }
            }
        } else {
            // Offline, nothing is fetched: the adapter is built or refreshed from whatever items
            // already holds, which shows the empty text on a first load, and paging stops.
            setupGifAdapter();
            noMoreData = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Before any scroll-triggered load, builds a new PagedWallAdapter over items with an animated
     * wrapper and toggles the empty text. After one, it only notifies the existing adapter.
     */
    public void setupGifAdapter() {
        if (!scrolledToEnd) {
            adapter = new PagedWallAdapter(getActivity(), items,
                    new ClickListener() {
                        @Override
                        public void onClick(int p) {
                            // The "items" type makes the AdManager callback copy items and open
                            // the details screen at position p.
                            network.requestAndShowInterstitial(p, "items", 3, AppConstants.interstitialItem);
                        }
                    });

            AnimationAdapter wrapperAdapter = new SlideInBottomAnimationAdapter(adapter);
            wrapperAdapter.setFirstOnly(true);
            wrapperAdapter.setDuration(500);
            wrapperAdapter.setInterpolator(new OvershootInterpolator(.9f));
            recyclerView.setAdapter(wrapperAdapter);

            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the grid manager so a changed AppConstants.columnCount takes effect after
     * network.updateScreenSize(). Unlike the wallpaper tab, it loads nothing again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        network.updateScreenSize();

        // The new manager keeps the lookup that lets the trailing row span the grid.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        layoutManager = new GridLayoutManager(getActivity(), AppConstants.columnCount);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        // catRecyclerView exists only when categories are enabled, so it is touched only then;
        // landscape gets two columns, portrait one.
        if (AppConstants.isGifCat) {
            if (network.isLandscape()) {
                catLayoutManager = new GridLayoutManager(getActivity(), 2);
                catRecyclerView.setLayoutManager(catLayoutManager);
            } else {
                catLayoutManager = new GridLayoutManager(getActivity(), 1);
                catRecyclerView.setLayoutManager(catLayoutManager);
            }
        }
    }

}
