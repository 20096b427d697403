/*
 * Click handler that finishes the activity and then ends the whole process with System.exit(0), so
 * nothing else keeps running.
 */
package app.ui.gallery;

import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.MainActivity;

public class ExitClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
