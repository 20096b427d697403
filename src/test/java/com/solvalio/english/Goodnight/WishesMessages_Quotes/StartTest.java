/*
 * Checks both ways the splash can start: online it reaches a home screen filled from the stub
 * server's feed, and offline it shows a no-internet dialog whose Close button ends the app. Each
 * test builds its own AppDriver with the online flag, and tearDown stops it.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start online and offline. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void onlineStartOpensHomeWithTheServersItems() throws Exception {
        app = new AppDriver(true);
        Activity home = app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(home instanceof MainActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("title: Home"));
        // three rows of six wallpapers from the server's home feed
        assertEquals(screen, 3, screen.split("\\[list of 6 items]", -1).length - 1);
        assertTrue(screen, screen.contains("Candle Light"));
    }

    @Test
    public void offlineStartShowsNoInternetAndCloseEndsTheApp() throws Exception {
        app = new AppDriver(false);
        Activity splash = app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message carries the code Error0 ahead of the no_internet string.
        assertTrue(app.screen(), app.screen().contains("Error0: " + splash.getString(R.string.no_internet)));
        assertTrue("Close did not end the app",
                AppDriver.endsApp(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(splash.isFinishing());
    }
}
