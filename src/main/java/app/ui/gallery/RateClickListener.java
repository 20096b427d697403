/*
 * Sends the user's rating for the GIF now shown in the details pager. It needs a nonzero rating
 * and a network connection. It builds a URL from the current item's id, the device's Android ID
 * and the rating, then runs a RateTask. Its RateResultCallback shows and dismisses the progress
 * dialog and applies the reply.
 */
package app.ui.gallery;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.GIFsDetailsActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import app.ads.AppConstants;
import app.wallpaper.task.RateTask;

public class RateClickListener implements View.OnClickListener {
    public final GIFsDetailsActivity activity;
    public final RatingBar ratingBar;

    public RateClickListener(GIFsDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View view) {
        // A rating of 0 means no star was chosen, so a snackbar asks for one and nothing is sent.
        if (ratingBar.getRating() != 0) {
            if (activity.appUtils.isNetworkAvailable()) {
                String rating = String.valueOf(ratingBar.getRating());
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getResources().getString(R.string.loading));
                activity.rateTask = new RateTask(new RateResultCallback(activity, progressDialog));
                String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                // The pager's current index selects the item in AppConstants.gifItems, which the
                // GIF grid fills before opening this screen.
                String url = AppConstants.primaryServerUrl + AppConstants.URL_GIF_RATE
                        + AppConstants.gifItems.get(activity.pager.getCurrentItem()).id
                        + "&device_id=" + deviceId + "&rate=" + rating;
                activity.rateTask.execute(url);
            } else {
                activity.appUtils.showSnackbar(activity.rootLayout,
                        activity.getResources().getString(R.string.internet_not_connected));
            }
        } else {
            activity.appUtils.showSnackbar(activity.rootLayout,
                    activity.getResources().getString(R.string.enter_rating));
        }
    }
}
