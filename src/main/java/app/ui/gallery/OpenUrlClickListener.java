/*
 * Click handler that opens the address stored in AppConstants.lastImage with whichever app handles
 * it.
 */
package app.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;

import app.ads.AppConstants;

public class OpenUrlClickListener implements View.OnClickListener {

    public final Activity_TopMain activity;

    /**
     * @param activity The reference to the {@link Activity_TopMain}
     */
    public OpenUrlClickListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is read when clicked, not when the listener is built, so the latest stored
        // value is opened; ACTION_VIEW lets the system choose the handling app.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.lastImage)));
    }
}
