/*
 * Shows the search screen's progress bar while a GIF search runs, then appends the results to the
 * activity's gifItems, hides the bar and rebuilds the adapter.
 */
package app.ui.gallery;

import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.SearchGIFActivity;

import app.model.GifWallpaper;
import app.wallpaper.listener.GifListener;

import java.util.ArrayList;

/**
 * Shows the GIF search results on the search screen.
 */
public class GifSearchListener implements GifListener {

    public final SearchGIFActivity activity;

    public GifSearchListener(SearchGIFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished(String status, ArrayList<GifWallpaper> list) {
        // Appends rather than replaces, so repeated searches pile up unless gifItems is cleared
        // beforehand; setupAdapter runs last so it sees the new items.
        activity.gifItems.addAll(list);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.setupAdapter();
    }
}
