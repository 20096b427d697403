/*
 * Shows one tab of wallpapers in a paged grid; the "pos" argument picks the latest, most-viewed or
 * most-rated feed. loadWallpapers fetches the current page, stores each row in the local database
 * under "latest", appends it to items and posts an AdapterSetupRunnable. That runnable reads this
 * fragment's public fields to build or refresh the grid. Offline, items is replaced with rows read
 * back from the database and paging stops. A scroll to the end sets pendingLoad before the next
 * load, so later pages only refresh the adapter.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ads.EndlessScrollListener;
import app.interfaces.InterAdListener;
import app.interfaces.WallpaperListener;
import app.model.HomeImage;
import app.ui.adapter.WallpaperAdapter;
import app.core.task.WallpaperLoadTask;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import java.util.ArrayList;

public class WallpaperFragment extends Fragment {

    public WallpaperLoadTask loadTask;
    public GridLayoutManager layoutManager;
    public ArrayList<HomeImage> items;
    public WallpaperAdapter adapter;
    public AnimationAdapter wrapperAdapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * Tab index from the "pos" argument, 0 when no arguments are set; loadWallpapers fetches or
     * reads something only for 0, 1 and 2.
     */
    public int position;
    /**
     * Local cache: written on every successful page and read back when offline.
     */
    public DatabaseHelper database;
    public int page = 1;
    /**
     * Once true, scrolling no longer triggers loads; set on an empty page or when showing offline
     * data.
     */
    public Boolean reachedEnd = false;
    /**
     * Set before each scroll-triggered load and never cleared; from then on AdapterSetupRunnable
     * only notifies the existing adapter.
     */
    public Boolean pendingLoad = false;
    public AdManager network;
    /**
     * Keeps the first load to a single start, whichever of setUserVisibleHint and onCreateView
     * reaches it first.
     */
    public Boolean loaded = false;
    /**
     * Last value passed to setUserVisibleHint, read by onCreateView.
     */
    public Boolean visible = false;

    public WallpaperFragment() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        if (isVisibleToUser && isAdded() && !loaded) {
            loadWallpapers();
            loaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    public final void loadWallpapers() {
        if (network.isNetworkAvailable()) {
            loadTask = new WallpaperLoadTask(new WallpaperListener() {
                @Override
                public void onStart() {
                    // The full-screen spinner shows only while the grid is empty; later pages use
                    // the adapter's footer spinner.
                    if (items.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEnd(String result, ArrayList<HomeImage> data) {
                    // A result that arrives after the fragment has detached is dropped.
                    if (getActivity() != null) {
                        // An empty page stops paging.
                        if (data.size() == 0) {
                            reachedEnd = true;
                            try {
                                adapter.hideProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // An empty first page shows the empty text in place of the spinner.
                            if (items.size() == 0) {
                                // A zero-delay post builds the adapter on a later pass of the main
                                // looper, after this callback has returned.
                                new Handler().postDelayed(new AdapterSetupRunnable(WallpaperFragment.this), 0);
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Only the latest tab's first page clears the cache, so the fresh first
                            // page replaces the stored rows; a failed fetch keeps them.
                            if (items.size() == 0 && position == 0) {
                                database.removeAllData("latest");
                            }
                            // Rows from every tab are stored under "latest"; offline reads tell
                            // the tabs apart only by the second argument to getData.
                            for (int i = 0; i < data.size(); i++) {
                                database.addData(data.get(i), "latest");
                            }
                            // Example: page 1 returns 20 rows, so page becomes 2 and items holds
                            // 20; an empty page leaves page unchanged.
                            page++;
                            items.addAll(data);
                            progressBar.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new AdapterSetupRunnable(WallpaperFragment.this), 0);
                        }
                    }
                }
            });
            // The three branches differ only in the feed constant that the page number is appended
            // to.
            if (position == 0) {
                String url = AppConstants.primaryServerUrl
                        + AppConstants.URL_WALL_LATEST + page;
                String key = AppConstants.API_KEY;
                loadTask.execute(url);
            } else if (position == 1) {
                String url = AppConstants.primaryServerUrl
                        + AppConstants.URL_WALL_MOST_VIEWED + page;
                String key = AppConstants.API_KEY;
                loadTask.execute(url);
            } else if (position == 2) {
                String url = AppConstants.primaryServerUrl
                        + AppConstants.URL_WALL_MOST_RATED + page;
                String key = AppConstants.API_KEY;
                loadTask.execute(url);
            }
        } else {
            // items is replaced, not appended to, so offline the grid shows just what the database
            // returns for this tab.
            if (position == 0) {
                items = database.getData("latest", "");
            } else if (position == 1) {
                items = database.getData("latest", "views");
            } else if (position == 2) {
                items = database.getData("latest", "rate");
            }
            new Handler().postDelayed(new AdapterSetupRunnable(WallpaperFragment.this), 0);
            // With reachedEnd set, later scroll-end events only hide the footer and never start a
            // fetch.
            reachedEnd = true;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("pos");
        }

        // The type is ignored: every click shares items through AppConstants.wallpaperItems and
        // opens the details screen at position.
        network = new AdManager(getActivity(), new InterAdListener() {
            @Override
            public void onClick(int position, String type) {
                Intent intent = new Intent(getActivity(), WallPaperDetailsActivity.class);
                intent.putExtra("pos", position);
                AppConstants.wallpaperItems.clear();
                AppConstants.wallpaperItems.addAll(items);
                startActivity(intent);
            }

            @Override
            public void onMultiWindowCheck() {
                // isInMultiWindowMode exists only from API 24 (N).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }
        });

        database = new DatabaseHelper(getActivity());
        items = new ArrayList<>();

        progressBar = view.findViewById(R.id.pb_wall);
        emptyView = view.findViewById(R.id.tv_empty_wall);
        recyclerView = view.findViewById(R.id.rv_wall);
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(), AppConstants.columnCount);
        // Example: with 3 columns, any position the adapter reports as its progress row takes all
        // 3 spans; every wallpaper takes 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isProgressPos(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                // Once paging has stopped, no task is started and only the footer spinner is
                // hidden.
                if (!reachedEnd) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pendingLoad = true;
                            loadWallpapers();
                        }
                    }, 0);
                } else {
                    adapter.hideProgress();
                }
            }
        });

        // Starts the first load here when the tab was already marked visible but
        // setUserVisibleHint had not started it.
        if (visible && !loaded) {
            loadWallpapers();
            loaded = true;
        }

        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        network.updateScreenSize();

        // The new manager keeps the lookup that lets the trailing row span the grid.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        layoutManager = new GridLayoutManager(getActivity(), AppConstants.columnCount);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        // Loads again after the grid is rebuilt. Online, this requests the page after the last one
        // received; offline, it rereads this tab's rows from the database.
        loadWallpapers();
    }

}
