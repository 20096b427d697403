package app.ui.gallery;

import android.app.Dialog;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;

/**
 * Click handler that cancels the dialog it was given; the activity reference is kept but not used.
 */
public class DialogCancelListener implements View.OnClickListener {

    public final Activity_TopMain activity;
    public final Dialog dialog;

    /**
     * @param activity The reference to the {@link Activity_TopMain}
     * @param dialog   The reference to the {@link Dialog}
     */
    public DialogCancelListener(Activity_TopMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel rather than dismiss, so any cancel listener registered on the dialog also runs.
        dialog.cancel();
    }
}
