/*
 * Click handler that closes the top-level activity and then ends the whole app process.
 */
package app.ui.gallery;

import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;

public class ExitClickListener implements View.OnClickListener {

    public final Activity_TopMain activity;

    /**
     * @param activity The reference to the {@link Activity_TopMain}
     */
    public ExitClickListener(Activity_TopMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // finish() runs first so the activity starts closing; exit(0) then stops the process, so
        // other activities and pending work end with it.
        System.exit(0);
    }
}
