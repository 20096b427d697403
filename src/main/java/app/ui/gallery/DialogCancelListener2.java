/*
 * Click handler that cancels the dialog it was built with; cancel also runs any cancel listener
 * set on that dialog, unlike a plain dismiss.
 */
package app.ui.gallery;

import android.app.Dialog;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.MainActivity;

public class DialogCancelListener2 implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DialogCancelListener2(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
