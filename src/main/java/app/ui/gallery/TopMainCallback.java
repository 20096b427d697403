package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;

import app.ui.callback.TodayGifListener;

/**
 * Callback for the top main activity; it only holds the activity reference.
 */
public class TopMainCallback implements TodayGifListener {

    // Get the reference to the activity
    public final Activity_TopMain activity;

    /**
     * @param activity The reference to the {@link Activity_TopMain}
     */
    public TopMainCallback(Activity_TopMain activity) {
        this.activity = activity;
    }
}
