/*
 * Submits the rating chosen in the rating bar for the wallpaper on the pager's current page. It
 * checks that a rating was picked and that the network is up, then builds the request address from
 * the server URL, the rate endpoint, the wallpaper id, the device id and the rate. A
 * RatingSubmitTask started with it reports back through a RateResultListener, which owns the
 * loading dialog.
 */
package app.ui.gallery;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.ads.AppConstants;
import app.util.StringHelper;
import app.wallpaper.task.RatingSubmitTask;

public class RateSubmitClickListener implements View.OnClickListener {

    // Get the reference to the activity
    public final WallPaperDetailsActivity activity;

    // Declare Variable
    public final RatingBar ratingBar;


    public RateSubmitClickListener(WallPaperDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // A rating of zero means no star was chosen, so the user is asked to enter one.
        if (ratingBar.getRating() != 0) {
            if (activity.wallpaperUtils.isNetworkAvailable()) {
                // A float rating of 4 becomes the text "4.0", which is added last to the address.
                String rate = String.valueOf(ratingBar.getRating());
                ProgressDialog dialog = new ProgressDialog(activity);
                dialog.setMessage(activity.getResources().getString(R.string.loading));
                // The task is kept on the activity, so the activity can reach the running
                // submission.
                activity.ratingTask = new RatingSubmitTask(new RateResultListener(activity, dialog));
                // Reads the device's ANDROID_ID from the secure settings to send as the device id.
                String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                AsyncTask task = activity.ratingTask;

                // Build the rating request url for the current wallpaper
                StringBuilder builder = new StringBuilder();
                builder.append(AppConstants.primaryServerUrl);
                builder.append(AppConstants.rateEndpoint);
                StringHelper.append(builder, AppConstants.wallpaperItems.get(activity.pager.getCurrentItem()).id,
                        "&device_id=", deviceId, "&rate=");
                task.execute(new String[]{builder.append(rate).toString()});
                // Returns here so the no-internet message below is shown only when the network
                // check fails.
                return;
            }
            activity.wallpaperUtils.showSnackbar(activity.rootLayout, activity.getResources().getString(R.string.internet_not_connected));
        } else {
            activity.wallpaperUtils.showSnackbar(activity.rootLayout, activity.getResources().getString(R.string.enter_rating));
        }
    }

}
