/*
 * Runs on each switch change: saves the state, mirrors it into a static flag, and shows a green
 * "Turn ON" or red "Turn OFF" label to match.
 */
package app.ui.gallery;

import android.widget.CompoundButton;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SettingActivity;

import app.ads.AppConstants;

/**
 * Stores the "open Home first" switch and updates its label.
 */
public class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        activity.settingsPrefs.preferences.edit().putBoolean("ld_home", isChecked).apply();
        // The static copy lets other code read the current value without opening the preferences.
        AppConstants.isPrivacyAccepted = isChecked;
        if (isChecked) {
            activity.ldHomeText.setText("Turn ON");
            activity.ldHomeText.setTextColor(activity.getResources().getColor(R.color.fbutton_color_green_sea));
        } else {
            activity.ldHomeText.setText("Turn OFF");
            activity.ldHomeText.setTextColor(activity.getResources().getColor(R.color.red));
        }
    }
}
