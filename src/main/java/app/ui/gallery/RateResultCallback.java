/*
 * Handles the reply to a rating request. It shows the progress dialog when the request starts. At
 * the end it reports the server message, updates the current GIF's cached average and vote count,
 * and closes the rating dialog and the progress dialog.
 */
package app.ui.gallery;

import android.app.ProgressDialog;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.GIFsDetailsActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;

import app.ads.AppConstants;
import app.interfaces.RatingListener;

public class RateResultCallback implements RatingListener {
    public final GIFsDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public RateResultCallback(GIFsDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onEnd(String success, String msg, float rating) {
        if (success.equals("true")) {
            activity.appUtils.showSnackbar(activity.rootLayout, msg);
            // A message containing "already" leaves the stored average and count untouched.
            // Example: otherwise a totalRate of "12" becomes "13". totalRate must parse as an
            // integer, or parseInt throws.
            if (!msg.contains("already")) {
                AppConstants.gifItems.get(activity.pager.getCurrentItem()).rateAvg = String.valueOf(rating);
                AppConstants.gifItems.get(activity.pager.getCurrentItem()).totalRate =
                        String.valueOf(Integer.parseInt(AppConstants.gifItems.get(activity.pager.getCurrentItem()).totalRate) + 1);
                activity.ratingBar.setRating(rating);
            }
        } else {
            activity.appUtils.showSnackbar(activity.rootLayout,
                    activity.getResources().getString(R.string.thanks_for_rating));
        }
        // Both dialogs close on success and on failure alike; isShowing guards the progress
        // dialog's dismissal.
        activity.ratingDialog.dismiss();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
