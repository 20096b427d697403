/*
 * Shows the current rating of a GIF once it has been fetched. A zero rating or a status other than
 * "true" leaves the bar as it is and shows the prompt to rate. Otherwise the bar is set to the
 * rating and the label switches to the recent-rating text.
 */
package app.ui.gallery;

import android.widget.RatingBar;
import android.widget.TextView;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.GIFsDetailsActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import app.interfaces.GetRatingListener;

public class RatingTextUpdater implements GetRatingListener {
    public final GIFsDetailsActivity activity;
    public final RatingBar ratingBar;
    public final TextView ratingLabel;

    public RatingTextUpdater(GIFsDetailsActivity activity, RatingBar ratingBar, TextView ratingLabel) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(String success, String count, float rating) {
        if (rating == 0 || !success.equals("true")) {
            ratingLabel.setText(activity.getString(R.string.rate_this_gif));
        } else {
            ratingBar.setRating(rating);
            ratingLabel.setText(activity.getString(R.string.recent_rating));
        }
    }
}
