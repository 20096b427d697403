/*
 * Shows a previously loaded rating for a wallpaper: it fills the rating bar and sets the caption
 * to the recent-rating text, or asks the user to rate when no rating came back.
 */
package app.ui.gallery;

import android.widget.RatingBar;
import android.widget.TextView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.ui.callback.RatingLoadCallback;

public class RatingLoadListener implements RatingLoadCallback {

    // Get the reference to the activity
    public final WallPaperDetailsActivity activity;

    // Declare variables
    public final RatingBar ratingBar;
    public final TextView textView;


    public RatingLoadListener(WallPaperDetailsActivity activity, RatingBar ratingBar, TextView textView) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.textView = textView;
    }

    @Override
    public void onRatingLoadStart() {
    }

    @Override
    public void onRatingLoaded(String status, String msg, float rate) {
        // A rate of zero counts as no earlier rating even when the status is "true"; in that case
        // the rating bar is left as it was.
        if (rate != 0 && status.equals("true")) {
            ratingBar.setRating(rate);
            textView.setText(activity.getString(R.string.recent_rating));
        } else {
            textView.setText(activity.getString(R.string.rate_this_wall));
        }
    }

}
