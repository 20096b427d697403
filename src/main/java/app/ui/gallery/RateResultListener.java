/*
 * Receives the result of a wallpaper rating submission for the details screen. It shows the
 * loading dialog when submission starts; on success it reports the server message and updates the
 * shared wallpaper item under the pager's current page; either way it closes both dialogs.
 */
package app.ui.gallery;

import android.app.ProgressDialog;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.ads.AppConstants;
import app.ui.callback.RatingSubmitCallback;

public class RateResultListener implements RatingSubmitCallback {

    // Get the reference to the activity
    public final WallPaperDetailsActivity activity;

    // Declare the variable
    public final ProgressDialog dialog;


    public RateResultListener(WallPaperDetailsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onSubmitStart() {
        dialog.show();
    }

    @Override
    public void onRatingResult(String status, String msg, float rate) {
        // The status must be exactly the string "true"; any other value, including "TRUE", takes
        // the thank-you branch.
        if (status.equals("true")) {

            activity.wallpaperUtils.showSnackbar(activity.rootLayout, msg);

            // A message containing "already" marks a repeat rating, so the stored average and
            // count are left as they were.
            if (!msg.contains("already")) {
                AppConstants.wallpaperItems.get(activity.pager.getCurrentItem()).rateAvg = String.valueOf(rate);
                // The count is kept as text, for example "12" becomes 13 and is stored back as
                // "13"; a non-numeric count makes parseInt throw.
                int nen = Integer.parseInt(AppConstants.wallpaperItems.get(activity.pager.getCurrentItem()).totalRate) + 1;

                AppConstants.wallpaperItems.get(activity.pager.getCurrentItem()).totalRate = String.valueOf(nen);

                activity.ratingBar.setRating(rate);
            }
        } else {

            activity.wallpaperUtils.showSnackbar(activity.rootLayout, activity.getResources().getString(R.string.thanks_for_rating));

        }
        // Both the rating dialog and the progress dialog close whatever the status was.
        activity.ratingDialog.dismiss();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
