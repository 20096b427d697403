package app.ui.gallery;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;

import app.ads.AppConstants;
import app.callbacks.LoadCallback;
import app.wallpaper.task.ConfigFetchTask;

/**
 * Carries the splash on once the config is loaded. When the config cannot be loaded it tries
 * the other mirror once, then shows the exit dialog.
 */
public class SplashLoadListener implements LoadCallback {

    public final SplashActivity activity;
    public boolean triedBackup = false;

    public SplashLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished(Boolean success) {
        if (success) {
            SplashActivity.initAdNetworks(activity);
            SplashActivity.checkForUpdate(activity);
        } else if (!triedBackup) {
            // userEmail holds the mirror that was not picked
            triedBackup = true;
            AppConstants.primaryServerUrl = AppConstants.userEmail;
            activity.backupTask = new ConfigFetchTask(this);
            activity.backupTask.execute();
        } else {
            activity.splashController.showExitDialog(
                    "Error1: " + activity.getString(R.string.no_internet),
                    activity.getString(R.string.no_internet_chk)
            );
        }
    }
}
