package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README: start command): runs the replacement server, launches
 * SplashActivity as the launcher would, follows what the app starts until it settles and prints the
 * screen. With -Dstart.offline=true the network is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver(!Boolean.getBoolean("start.offline"));
        try {
            app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            System.out.println("==== screen ====\n" + app.screen());
        } finally {
            app.stop();
        }
    }
}
