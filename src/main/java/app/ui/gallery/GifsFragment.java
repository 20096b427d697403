package app.ui.gallery;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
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

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.model.GifWallpaper;
import app.ui.adapter.WallAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import app.ui.callback.ClickListener;
import app.ui.callback.NavigationCallback;

/**
 * Shows the GIFs saved in the local "gif" table in a grid and opens the detail screen for a tapped
 * GIF.
 */
public class GifsFragment extends Fragment {

    // Declare variables
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;

    public WallAdapter adapter;

    public AdManager helper;

    public DatabaseHelper dbHelper;
    public ArrayList<GifWallpaper> items;

    public GridLayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        // Position argument
        getArguments().getInt("pos");

        // Helper class for ads, network state and screen orientation
        helper = new AdManager(getActivity(), new NavigationCallback() {

            @Override
            public void onWindowModeChanged() {
                // MultiWindow Mode
                if (Build.VERSION.SDK_INT >= 24) {
                    // Needs API 24; older devices keep the earlier flag.
                    AppConstants.isGifMode = getActivity().isInMultiWindowMode();
                }
            }

            @Override
            public void onItemSelected(int position, String url) {
                // The detail screen gets the position through the intent and reads the list from
                // the shared static gifs list.
                Intent intent = new Intent(getActivity(), GIFsDetailsActivity.class);
                intent.putExtra("pos", position);
                // The shared list is replaced before starting, so the position indexes the same
                // order as this grid.
                AppConstants.gifItems.clear();
                AppConstants.gifItems.addAll(items);
                startActivity(intent);
            }
        });

        // Initialize DatabaseHelper class to get the data stored in local database
        dbHelper = new DatabaseHelper(getActivity());

        // Initialize the ArrayList to store data
        items = new ArrayList<>();

        // Query to get the data from the local database
        ArrayList<GifWallpaper> list = new ArrayList<>();
        // Reads every GIF row; with no rows items stays empty and the empty view is shown.
        Cursor cursor = dbHelper.rawQuery("select * from gif");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String gid = cursor.getString(cursor.getColumnIndex("gid"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String views = cursor.getString(cursor.getColumnIndex("views"));
                String totalRate = cursor.getString(cursor.getColumnIndex("total_rate"));
                String avgRate = cursor.getString(cursor.getColumnIndex("avg_rate"));
                String totalDownload = cursor.getString(cursor.getColumnIndex("total_download"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                // image is passed twice, so both image fields of the GifWallpaper get the same
                // value.
                list.add(new GifWallpaper(gid, image, image, views, totalRate, avgRate, totalDownload, tags));
                cursor.moveToNext();
            }
        }
        cursor.close();
        items.addAll(list);

        // Initialize the progress bar
        progressBar = view.findViewById(R.id.pb_wall);

        // Hide the Progressbar
        progressBar.setVisibility(View.GONE);

        // Initialize the Empty View when there is no data Available
        emptyView = view.findViewById(R.id.tv_empty_wall);

        // Find the Recycler View Widget by its id that has been defined in the layout
        recyclerView = view.findViewById(R.id.rv_wall);

        // Checks if recycler view has no size change
        recyclerView.setHasFixedSize(true);

        // Configure the Adapter to display the Wallpapers
        setupAdapter();

        return view;
    }

    /**
     * Rebuilds the layout manager and adapter; the span count is read from AppConstants each time.
     */
    public final void setupAdapter() {
        // Configure the Layout Manager to display the grid
        layoutManager = new GridLayoutManager(getActivity(), AppConstants.columnCount);
        recyclerView.setLayoutManager(layoutManager);

        // Configure the Adapter to display the Wallpapers
        adapter = new WallAdapter(getActivity(), items, new ClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps go to the interstitial helper with value 3; opening the item is left to the
                // helper.
                helper.requestAndShowInterstitial(position, "", 3, AppConstants.wallAdFlag);
            }
        });
        AnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(adapter);
        animationAdapter.setFirstOnly(true);
        animationAdapter.setDuration(500);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.9f));
        recyclerView.setAdapter(animationAdapter);

        // Check if the local database is empty
        if (items.size() == 0) {
            // if there is no data available to display
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // if data is available to display
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Updates the screen size first so the rebuilt grid uses the new dimensions.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Update Screen Dimensions
        helper.updateScreenSize();
        setupAdapter();
    }
}
