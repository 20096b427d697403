/*
 * Click handler that opens the URI in AppConstants.lastImage with an ACTION_VIEW intent; the value
 * is read at click time, not when the listener is built.
 */
package app.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.MainActivity;

import app.ads.AppConstants;

public class VisitLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VisitLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.lastImage)));
    }
}
