/*
 * Shows the search screen's progress bar while a wallpaper search runs; on completion it appends
 * the results to wallItems, hides the bar and rebuilds the adapter.
 */
package app.ui.gallery;

import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SearchWallActivity;

import app.callbacks.WallpaperListCallback;
import app.model.HomeImage;

import java.util.ArrayList;

/**
 * Shows the wallpaper search results on the search screen.
 */
public class WallpaperSearchListener implements WallpaperListCallback {

    public final SearchWallActivity activity;

    public WallpaperSearchListener(SearchWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWallpapersLoaded(String status, ArrayList<HomeImage> list) {
        // Results are appended, so repeated searches accumulate unless wallItems is cleared first;
        // setupAdapter comes last so it sees them.
        activity.wallItems.addAll(list);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.setupAdapter();
    }
}
