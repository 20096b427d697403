package app.ui.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallpaperByCatActivity;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ads.RecyclerItemClickHelper;
import app.model.Category;
import app.ui.adapter.CategoryAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import app.ui.callback.LoadCallback;
import app.ui.callback.NavigationCallback;
import app.wallpaper.task.RateAsyncTask;

import java.util.ArrayList;

/**
 * Lists categories, from the server when online and from the local "cat" table when offline, and
 * opens a category's wallpapers when one is tapped.
 */
public class CategoriesFragment extends Fragment {

    // Declare variables
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;

    public CategoryAdapter adapter;

    public AdManager helper;

    public DatabaseHelper dbHelper;
    public ArrayList<Category> items;

    public SearchView searchView;

    public RateAsyncTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);

        // Helper class for ads, network state and screen orientation
        helper = new AdManager(getActivity(), new NavigationCallback() {
            @Override
            public void onWindowModeChanged() {
                // MultiWindow Mode
                if (Build.VERSION.SDK_INT >= 24) {
                    // isInMultiWindowMode exists only from API 24, so older devices keep the
                    // earlier flag value.
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemSelected(int position, String id) {

                // The position is in the adapter's list, which search can filter, so the category
                // is found again by id in the full list.
                String cid = adapter.items.get(position).id;
                // If no id matches, p stays 0 and the first category opens instead.
                int p = 0;
                // A linear search by id; the first match wins if ids repeat.
                for (int i = 0; i < items.size(); i++) {
                    if (cid.equals(items.get(i).id)) {
                        p = i;
                        break;
                    }
                }

                Intent intent = new Intent(getActivity(), WallpaperByCatActivity.class);
                intent.putExtra("cid", items.get(p).id);
                intent.putExtra("cname", items.get(p).title);
                startActivity(intent);

            }
        });


        // Initialize DatabaseHelper class to get the data stored in local database
        dbHelper = new DatabaseHelper(getActivity());

        // Initialize the ArrayList to store data
        items = new ArrayList<>();

        progressBar = view.findViewById(R.id.pb_cat);
        emptyView = view.findViewById(R.id.tv_empty_cat);
        recyclerView = view.findViewById(R.id.rv_cat);

        // Layout Manager to display the data in the form of Grid
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // Online, categories come from the network task; offline, from the local database.
        if(helper.isNetworkAvailable()) {
            // Task to fetch categories from the server to the app using AsyncTask
            loadTask = new RateAsyncTask(getActivity(), new LoadCallback() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoaded(String status, String msg, ArrayList<Category> catArray) {
                    items.addAll(catArray);
                    setupAdapter();
                    progressBar.setVisibility(View.GONE);
                }
            });

            // The request URL is the base URL followed by the category endpoint.
            String ratingUrl = AppConstants.primaryServerUrl + AppConstants.categoryEndpoint;
            // Assigned but never used in the request.
            String device_id = AppConstants.defaultTag;

            // Execute the task to fetch the categories
            loadTask.execute(ratingUrl);

        }else {

            // If the user doesn't has an internet connection load the data from the local database

            // Query to get the data from the local database
            ArrayList<Category> list = new ArrayList<>();
            Cursor cursor = dbHelper.rawQuery("select * from cat");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Walks the rows in order using getCount, moving forward one row each pass.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    String cname = cursor.getString(cursor.getColumnIndex("cname"));
                    String img = cursor.getString(cursor.getColumnIndex("img"));
                    String totalWall = cursor.getString(cursor.getColumnIndex("tot_wall"));
                    // The fourth Category argument is always the literal "a" for rows loaded from
                    // the database.
                    list.add(new Category(cid, cname, img, "a", totalWall));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            // items now points to a new list, so the old empty list is dropped; it is never null
            // here.
            items = list;
            if (items != null) {
                // Configure the Adapter to display the Categories
                setupAdapter();
            }

            // Hide the Progressbar
            progressBar.setVisibility(View.GONE);
        }

        // RecyclerView onClick Listener
        // This class is responsible to check and redirect to specific Ads
        recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(getActivity(), new RecyclerItemClickHelper.ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                // Every tap goes through the interstitial helper with tag "cats" and value 2,
                // which decides when the ad and the item open.
                helper.requestAndShowInterstitial(position, "cats", 2, AppConstants.catAdFlag);
            }
        }));

        // Needed so the fragment's menu callbacks below are called.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Builds the adapter from items and shows the empty view when there are no categories.
     */
    public void setupAdapter() {

        // Configure the Adapter to display the Categories
        adapter = new CategoryAdapter(items);
        AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
        // Animates items only the first time they appear, at 500 ms with a mild overshoot of 0.9.
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        recyclerView.setAdapter(animationAdapter);

        // Check if the local database is empty
        if (items.size() == 0) {
            // if data is not available to display
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // if data is available to display
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * One column in portrait and two in landscape; this only runs when the activity handles
     * configuration changes itself.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (helper.isLandscape()) {
            // Display the categories in two columns
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);

        } else {
            // Display the categories in one column
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Filters the adapter as the user types; submit is consumed without further action.
     */
    public SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Filters only while the search view is expanded, and needs adapter to be set, which
            // happens once the categories are shown.
            if (!searchView.isIconified()) {
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }
            return false;
        }
    };

    // Override method to create option menu to display in the toolbar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean menuLoaded = AppConstants.menuLoaded;
        inflater.inflate(R.menu.menu_noads, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(searchListener);
        // Shows the no-ads item when it fits and lets it collapse an action view.
        menu.findItem(R.id.menu_noads).setShowAsAction((MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW));

        // Check if the user has purchased the plan
        if (AppConstants.isAdFree) {
            // Hide the menu
            menu.getItem(0).setVisible(false);
        }
    }

    /**
     * Options Menu onClick Listener.
     *
     * @param menuItem Menu Item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true; any other id returns false so other handlers can take
        // it.
        switch (menuItem.getItemId()) {
            case R.id.menu_noads:
                // Only users who have not removed the ads get the purchase flow.
                if (!AppConstants.isAdFree) {
                    // Initiate purchase
                    helper.handleAction("billing");
                } else {
                    helper.showToast(getString(R.string.text_purchase));
                }
                return true;
            case R.id.nav_shareapp:
                helper.handleAction("shareapp");
                return true;
            case R.id.nav_rate:
                helper.handleAction("rateapp");
                return true;
            case R.id.nav_fav:
                helper.handleAction("favorite");
                return true;
        }
        return false;
    }
}
