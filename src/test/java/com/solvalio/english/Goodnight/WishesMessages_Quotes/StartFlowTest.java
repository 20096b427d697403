/*
 * Drives the app from its splash screen through an AppDriver backed by a stub server. It checks
 * the update screen, category launch extras, the EEA consent dialog, banner and interstitial ads,
 * the exit dialog, store and share links, and the exit ad text. Each test builds a fresh online
 * driver in setUp and sets server keys or static AppConstants fields before launching. tearDown
 * stops the driver and puts those statics back, since they outlive a test and would leak into the
 * next one. Helpers read the last external intent after settling, fire drawer items, count shown
 * ProgressDialogs as ad requests, and fetch the showing dialog.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.mopub.mobileads.MoPubView;

import app.ads.AppConstants;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Update screen, category link, consent, ads, exit dialog, store links, ad-text refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Package name that every expected store and share URI in these tests is built from.
     */
    private static final String PKG = "com.solvalio.english.Goodnight.WishesMessages_Quotes";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // true starts the driver online; StartTest passes false for its offline start.
        app = new AppDriver(true);
    }

    @After
    public void tearDown() {
        app.stop();
        // The AppConstants fields are static and shared by every test in the run, so each one a
        // test may set is reset here: flags to false, counters to 0, the interstitial interval to
        // 3 and strings to empty.
        AppConstants.isLoggedIn = AppConstants.showExitAds = AppConstants.isAdFree = AppConstants.isGifMode = false;
        AppConstants.interstitialAllowed = AppConstants.bannerAdsEnabled = AppConstants.useAdmob = false;
        AppConstants.retryCount = AppConstants.exitMode = AppConstants.minSdkVersion = AppConstants.clickCount = 0;
        AppConstants.interstitialInterval = 3;
        AppConstants.bannerAdUnitId = AppConstants.sdkKey = AppConstants.consentStatus = "";
        // homeSelected is static as well and goes back to true for the same reason.
        MainActivity.homeSelected = true;
    }

    /**
     * Launches the splash as the launcher would and returns the activity the start flow ends on,
     * such as MainActivity or ActivityUpdated.
     */
    private Activity start() {
        return app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    private Intent lastExternal() {
        // Settles first so that an intent fired after the last click is already recorded; with
        // nothing recorded, get(size - 1) throws IndexOutOfBoundsException.
        app.settle();
        return app.external.get(app.external.size() - 1);
    }

    /**
     * Fires the nav drawer item as a tap would; settling afterwards lets the resulting activity or
     * intent take effect.
     */
    private void drawer(int itemId) {
        ((NavigationView) app.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        app.settle();
    }

    /** Makes http(s) pages openable and everything else (market URIs) not, as on a phone without a store. */
    private static void browserOnly() {
        Context c = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that no registered activity resolves fails,
        // so after this a market intent finds no handler and the tests can reach the https
        // fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(c.getPackageManager()).addActivityIfNotPresent(browser);
        // The filter matches only VIEW intents with http or https data, so the fake browser
        // resolves web links and nothing else.
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("http");
        f.addDataScheme("https");
        shadowOf(c.getPackageManager()).addIntentFilterForActivity(browser, f);
    }

    /**
     * Counts every ProgressDialog shown so far in the test, which these tests take as interstitial
     * requests; the count never resets within a test, so callers compare running totals.
     */
    private static int adRequests() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof ProgressDialog ? 1 : 0;
        }
        return n;
    }

    private static Dialog dialog() {
        // Fails the test unless the latest dialog exists and is still showing, so callers can
        // click its views directly.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    @Test
    public void j03UpdateRequiredOpensTheStoreLink() {
        // 2.0 is higher than the installed version (1.1 already is, per
        // versionCheckComparesDigitsBehindTheSdkGate), so the splash routes to the update screen.
        app.server.set("app_version", "2.0");
        Activity updated = start();
        assertTrue(app.screen(), updated instanceof ActivityUpdated);
        assertTrue(app.screen(), app.screen().contains("A new version of this app is available"));
        // First tap with the store resolvable sends the market URI.
        app.click(R.id.button_updated);
        assertEquals("market://details?id=" + PKG, lastExternal().getDataString());
        // After this only web links resolve, so the second tap has to fall back to the Play web
        // URL.
        browserOnly();
        app.click(R.id.button_updated);
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, lastExternal().getDataString());
    }

    @Test
    public void j04CategoryLinkOpensThatCategory() {
        // The cid and cname extras on the launch intent make the splash open that category instead
        // of home.
        Activity a = app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("cid", "2").putExtra("cname", "Starry Sky"));
        assertTrue(app.screen(), a instanceof WallpaperByCatActivity);
        assertTrue(app.screen(), app.screen().contains("title: Starry Sky"));
        // Splitting on the indented name gives one more piece than there are matches, so three
        // items means four pieces.
        assertEquals(app.screen(), 3, app.screen().split("\n    Starry Sky").length - 1);
    }

    @Test
    public void j05ConsentFormInEeaThenGoesOn() {
        // A debug geography of EEA stored in the consent preferences makes the splash ask for ads
        // consent before going on.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_information", 0).edit()
                .putString("debug_geography", "DEBUG_GEOGRAPHY_EEA").commit();
        Activity splash = start();
        assertTrue(app.screen(), splash instanceof SplashActivity && app.screen().contains("Ads consent"));
        ((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The negative button picks non-personalised ads; settling lets the splash continue to
        // home with the choice stored in AppConstants.consentStatus.
        assertTrue(app.screen(), app.settle() instanceof MainActivity);
        assertEquals("NON_PERSONALIZED", AppConstants.consentStatus);
        // with a stored choice the splash goes straight on
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void j06BannersFallBackAndInterstitialReachesItsTarget() {
        // Switches both ad kinds on from the server; the two ids feed the AdMob and MoPub banners.
        app.server.set("banner_ad", "true");
        app.server.set("interstital_ad", "true");
        app.server.set("banner_ad_id", "admob-banner");
        app.server.set("mpub_banner_id", "mopub-banner");
        start();
        ViewGroup ads = app.current().findViewById(R.id.adView);
        // Both banners are in the container, AdMob at index 0 and MoPub at index 1.
        assertEquals(2, ads.getChildCount());
        assertEquals("admob-banner", ((AdView) ads.getChildAt(0)).adUnitId);
        assertEquals("mopub-banner", ((MoPubView) ads.getChildAt(1)).adUnitId);
        app.launch(Activity_TopMain.class, new Intent());
        // The gallery tap makes exactly one interstitial request before GIFActivity opens, and
        // that screen gets the same two banners.
        Activity gifs = app.click(R.id.button_gallery);
        assertEquals(1, adRequests());
        assertTrue(app.screen(), gifs instanceof GIFActivity);
        assertEquals(2, ((ViewGroup) gifs.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void j08ExitDialogOnHomeAndTopMain() {
        // With these set, back on home opens the exit dialog rather than leaving.
        AppConstants.isLoggedIn = true;
        AppConstants.retryCount = 1;
        app.server.set("banner_ad", "true");
        Activity home = start();
        app.back();
        Dialog d = dialog();
        assertTrue(app.screen(), app.screen().contains("Sweet Dreams Wallpapers")
                && app.screen().contains("Try our other good night app with more wallpapers."));
        // The promo box fires a view intent for the promoted app's link.
        d.findViewById(R.id.ads_box).performClick();
        assertEquals("https://example.org/sweet-dreams", lastExternal().getDataString());
        // No dismisses the dialog and keeps home alive, so a second back reopens it.
        d.findViewById(R.id.button_no).performClick();
        assertFalse(d.isShowing());
        app.back();
        // endsApp reports whether clicking Yes ends the app; home must then be finishing.
        assertTrue(AppDriver.endsApp(dialog().findViewById(R.id.button_yes)));
        assertTrue(home.isFinishing());

        // Exit ads on with exitMode 2 give the Activity_TopMain exit dialog its banner form.
        AppConstants.showExitAds = true;
        AppConstants.exitMode = 2;
        Activity top = app.launch(Activity_TopMain.class, new Intent());
        app.back();
        d = dialog();
        // banner form: the native ad answers no fill and the MoPub banner takes its place
        assertTrue(((ViewGroup) d.findViewById(R.id.adView)).getChildAt(0) instanceof MoPubView);
        d.findViewById(R.id.button_no).performClick();
        assertFalse(d.isShowing());
        app.back();
        assertTrue(AppDriver.endsApp(dialog().findViewById(R.id.button_yes)));
        assertTrue(top.isFinishing());
    }

    @Test
    public void j27ShareRateAndMoreApps() {
        start();
        drawer(R.id.nav_shareapp);
        // Share wraps its send intent in a chooser, so the text is read from EXTRA_INTENT.
        Intent share = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + PKG));
        drawer(R.id.nav_rate);
        assertEquals("market://details?id=" + PKG, lastExternal().getDataString());
        drawer(R.id.nav_moreapp);
        // More apps opens the developer page on the Play web store.
        assertEquals("https://play.google.com/store/apps/developer?id=SampleStudio", lastExternal().getDataString());
    }

    @Test
    public void j28ExitAdTextRefreshedOnResume() {
        AppConstants.isLoggedIn = AppConstants.showExitAds = true;
        // Exit ads on with exitMode 1 give the text form, whose title comes from the adtt server
        // key.
        AppConstants.retryCount = AppConstants.exitMode = 1;
        start();
        // adtt changes only after start, so the dialog can show it only if the text is fetched
        // again when home resumes from About.
        app.server.set("adtt", "Moon Wallpapers");
        drawer(R.id.nav_about);
        // The first back leaves About, the second opens the exit dialog on home.
        app.back();
        app.back();
        assertTrue(app.screen(), app.screen().contains("activity: MainActivity") && app.screen().contains("Moon Wallpapers"));
        dialog().findViewById(R.id.button_no).performClick();

        app.launch(Activity_TopMain.class, new Intent());
        app.server.set("adtt", "Star Wallpapers");
        app.click(R.id.button_gallery);
        // The fetched adtt value lands in AppConstants.lastSearchQuery, the field
        // exitTextAdOnlyWhenTitleAndLinkAreSet uses as the ad title.
        assertEquals("Star Wallpapers", AppConstants.lastSearchQuery);
        // Changed while GIFActivity is in front, so the new text must appear on the return to
        // Activity_TopMain.
        app.server.set("adtt", "Dream Wallpapers");
        app.back();
        app.back();
        assertTrue(app.screen(), app.screen().contains("activity: Activity_TopMain") && app.screen().contains("Dream Wallpapers"));
    }

    @Test
    public void versionCheckComparesDigitsBehindTheSdkGate() {
        // 0.9 is below the installed version, so home opens; 1.1 is above it, so the update screen
        // opens.
        app.server.set("app_version", "0.9");
        assertTrue(start() instanceof MainActivity);
        app.server.set("app_version", "1.1");
        assertTrue(start() instanceof ActivityUpdated);
        // With a gate value of 99, above any SDK the test runs on, home opens even though 1.1 is
        // served.
        app.server.set("api_dont_upd", "99");
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void interstitialOnEveryNthTapNoneWhenOffAdFreeOrMultiWindow() {
        // Allowed locally but off on the server, so a privacy tap makes no ad request.
        AppConstants.interstitialAllowed = true;
        app.server.set("interstital_ad_click", "1");
        start();
        assertTrue(app.launch(GIFActivity.class, new Intent()) != null && app.menu(R.id.nav_priacy) instanceof Activity_Privacy);
        assertEquals("ads off", 0, adRequests());
        app.server.set("interstital_ad", "true");
        app.server.set("interstital_ad_click", "2");
        start();
        // Resets the tap counter so taps are counted from this GIFActivity on.
        AppConstants.clickCount = 0;
        Activity gifs = app.launch(GIFActivity.class, new Intent());
        // Index 0 is unused; with interval 2, taps 2 and 4 each add a request, tap 5 runs ad-free,
        // and tap 6, the next due one, runs in multi-window mode, so the total stays at 2.
        int[] expected = {0, 0, 1, 1, 2, 2, 2};
        for (int tap = 1; tap <= 6; tap++) {
            AppConstants.isAdFree = tap == 5;
            shadowOf(gifs).setInMultiWindowMode(tap == 6);
            assertTrue(app.menu(R.id.nav_priacy) instanceof Activity_Privacy);
            assertEquals("tap " + tap, expected[tap], adRequests());
            // Back returns to GIFActivity for the next tap.
            app.back();
        }
    }

    @Test
    public void exitTextAdOnlyWhenTitleAndLinkAreSet() {
        AppConstants.isLoggedIn = true;
        AppConstants.retryCount = 1;
        start();
        // Title and link pairs: only the first has both, so only it should show the dialog_ads
        // view.
        String[][] cases = {{"T", "L"}, {null, "L"}, {"T", null}};
        for (String[] c : cases) {
            // These static fields supply the exit text ad's title and link.
            AppConstants.lastSearchQuery = c[0];
            AppConstants.lastImage = c[1];
            app.back();
            Dialog d = dialog();
            assertEquals(c[0] != null && c[1] != null, d.findViewById(R.id.dialog_ads).getVisibility() == View.VISIBLE);
            d.findViewById(R.id.button_no).performClick();
        }
    }

    @Test
    public void storeLinksFollowTheStoreCode() {
        // Each row holds an alt_used store code, the expected rate URI and the expected end of the
        // share text; Y uses the alt_store URL for both, and G is the Play default.
        String[][] stores = {
            {"S", "samsungapps://ProductDetail/" + PKG, "http://www.samsungapps.com/appquery/appDetail.as?appId=" + PKG},
            {"A", "amzn://apps/android?p=" + PKG, "http://www.amazon.com/gp/mas/dl/android?p=" + PKG},
            {"Y", "https://example.org/own-store", "https://example.org/own-store"},
            {"G", "market://details?id=" + PKG, "https://play.google.com/store/apps/details?id=" + PKG}};
        app.server.set("alt_store", "https://example.org/own-store");
        for (String[] s : stores) {
            app.server.set("alt_used", s[0]);
            start();
            drawer(R.id.nav_rate);
            assertEquals(s[1], lastExternal().getDataString());
            drawer(R.id.nav_shareapp);
            Intent share = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(s[2]));
        }
        browserOnly();
        // The loop ends on code G; with only web links resolvable, rate falls back to the Play web
        // page.
        drawer(R.id.nav_rate);
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, lastExternal().getDataString());
    }
}
