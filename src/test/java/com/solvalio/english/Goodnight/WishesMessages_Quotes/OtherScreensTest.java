/*
 * Covers the settings, about, privacy and remove-ads screens and what they store. Each test
 * creates its own AppDriver and starts from the splash screen. It moves through the Home drawer or
 * the options menu, then checks screen text, SharedPreferences files, WebView loads recorded by
 * Robolectric's ShadowWebView, or static flags. A purchase is faked by adding the remove-ads SKU
 * to the static BillingClient.ownedSkus before the app checks it. tearDown stops the driver and
 * puts the owned SKUs, the ad-free flag, privacy acceptance and consent status back to their
 * defaults, since those statics outlive a test.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import app.ads.AppConstants;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.material.navigation.NavigationView;

import d.b.a.a.BillingClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Settings, about, privacy, remove ads; the first-screen switch; the purchase check. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
        BillingClient.ownedSkus.clear();
        AppConstants.isAdFree = false;
        AppConstants.isPrivacyAccepted = true;
        AppConstants.consentStatus = "";
    }

    private Activity start() {
        return app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Chooses a drawer entry of the Home screen. */
    private Activity drawer(int itemId) {
        NavigationView nav = app.current().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return app.settle();
    }

    private String pref(String file, String key) {
        // Concatenating with "" turns any stored type into text, so a stored boolean compares as
        // "false" and a missing key as "null".
        return app.current().getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key) + "";
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSwitchesStoreConsentAndFirstScreen() throws Exception {
        app = new AppDriver(true);
        start();
        assertTrue(drawer(R.id.nav_setting) instanceof SettingActivity);
        String screen = app.screen();
        assertTrue(screen, screen.contains("Show Personalized Ads") && screen.contains("Turn ON"));

        // the consent row opens the consent form; the switch flips the choice back
        app.click(R.id.ll_consent);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        screen = app.screen();
        assertTrue(screen, screen.contains("Show Non-Personalized Ads"));
        // The choice is written in three places: two preference files and the AdColony app
        // options.
        assertEquals("NON_PERSONALIZED", pref("consent_information", "consent_status"));
        assertEquals("EXPLICIT_NO", pref("mopub_personal_info", "consent_status"));
        assertEquals("0", AdColonyMediationAdapter.getAppOptions().json.getString("consent_string"));
        // The switch reverses the dialog's choice and rewrites both preference files.
        app.click(R.id.switch_consent);
        assertTrue(app.screen(), app.screen().contains("Show Personalized Ads"));
        assertEquals("PERSONALIZED", pref("consent_information", "consent_status"));
        assertEquals("EXPLICIT_YES", pref("mopub_personal_info", "consent_status"));

        // The Home switch turns the Home-first setting off and stores false under ld_home.
        app.click(R.id.switch_ld_home);
        screen = app.screen();
        assertTrue(screen, screen.contains("Turn OFF"));
        assertEquals("false", pref("setting", "ld_home"));
    }

    @Test
    public void aboutShowsTheConfigAndTheWebsiteRowOpensTheBrowser() throws Exception {
        app = new AppDriver(true);
        start();
        assertTrue(drawer(R.id.nav_about) instanceof AboutActivity);
        String screen = app.screen();
        for (String s : new String[]{"title: About", "Good Night Wishes & Quotes [G1", "Sample Studio",
                "mail@example.org", "https://example.org"}) {
            assertTrue(screen, screen.contains(s));
        }
        WebView web = app.current().findViewById(R.id.webView);
        // Robolectric's shadow records the data last passed to loadDataWithBaseURL, so the page
        // text can be checked without rendering.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(
                "<p>Good night wishes, messages and quotes with wallpapers and GIFs"));
        app.click(R.id.ll_website);
        Intent browser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org", browser.getDataString());
    }

    @Test
    public void privacyShowsThePolicyFromTheAssets() throws Exception {
        app = new AppDriver(true);
        start();
        assertTrue(drawer(R.id.nav_priacy) instanceof Activity_Privacy);
        WebView web = app.current().findViewById(R.id.webView1);
        assertEquals(policy(), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void belowApi24PrivacyAndAboutPagesReachTheWebViewWhole() throws Exception {
        // below API 29 each activity needs the lifecycle library's LifecycleDispatcher, started once per process
        ((AtomicBoolean) ReflectionHelpers.getStaticField(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized")).set(false);
        app = new AppDriver(true);
        start();
        int sdk = Build.VERSION.SDK_INT;
        // Sets SDK_INT to API 23 so the branch for versions below 24 runs; the finally block
        // restores it, because the field is static for the whole test run.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            drawer(R.id.nav_priacy);
            assertEquals(policy(), page(R.id.webView1));
            app.back();
            drawer(R.id.nav_about);
            String about = page(R.id.webView);
            assertTrue(about, about.contains("color: #000 !important;") && about.contains("<p>Good night wishes"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private String policy() throws Exception {
        try (InputStream in = app.current().getAssets().open("privacy.html")) {
            // The \A delimiter makes the whole stream one token, so next() returns the entire
            // file.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The page a WebView makes of the data last given to loadData: base64 decoded, else read as URL text (cut at '#', %xx decoded). */
    private String page(int webViewId) {
        ShadowWebView.LoadData d = shadowOf((WebView) app.current().findViewById(webViewId)).getLastLoadData();
        // split with limit -1 always returns at least one part, so [0] is the whole text when it
        // has no '#'.
        return "base64".equals(d.encoding) ? new String(Base64.decode(d.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                : Uri.decode(d.data.split("#", -1)[0]);
    }

    @Test
    public void removeAdsBuyEndsUnpaidAndAnOwnedPurchaseMakesTheAppAdFree() throws Exception {
        app = new AppDriver(true);
        start();
        assertTrue(app.menu(R.id.menu_noads) instanceof Activity_Billing);
        // A buy that is not completed leaves the billing screen open, the button enabled, the
        // purchase text empty and the app not ad-free.
        app.click(R.id.buyButton);
        assertTrue(app.current() instanceof Activity_Billing);
        assertTrue(app.current().findViewById(R.id.buyButton).isEnabled());
        assertEquals("", text(R.id.text_purchase));
        assertFalse(AppConstants.isAdFree);

        // Adding the SKU makes the next check on opening the billing screen find an owned
        // purchase.
        BillingClient.ownedSkus.add(AppConstants.removeAdsSku);
        app.back();
        app.menu(R.id.menu_noads);
        assertTrue(text(R.id.text_purchase), text(R.id.text_purchase).startsWith("Thank you for Purchased."));
        assertFalse(app.current().findViewById(R.id.buyButton).isEnabled());
        assertEquals(AppConstants.adFreeText, text(R.id.buyButton));
        assertTrue(AppConstants.isAdFree);

        app.back();
        // Once ad-free, the remove-ads menu item starts nothing and shows the purchase toast on
        // Home.
        assertTrue(app.menu(R.id.menu_noads) instanceof MainActivity);
        assertEquals(app.current().getString(R.string.text_purchase), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnedPurchaseFoundAtFirstStartMakesTheAppAdFree() throws Exception {
        // Owned before the first start, so the start-up check alone must make the app ad-free and
        // hide Remove Ads.
        BillingClient.ownedSkus.add(AppConstants.removeAdsSku);
        app = new AppDriver(true);
        start();
        assertTrue(AppConstants.isAdFree);
        assertFalse(app.screen(), app.screen().contains("Remove Ads"));
    }

    @Test
    public void theHomeSwitchDecidesTheFirstScreenOnTheNextStart() throws Exception {
        app = new AppDriver(true);
        start();
        drawer(R.id.nav_setting);
        app.click(R.id.switch_ld_home);
        app.back();
        // A second start from the splash screen with the Home switch off must show Categories
        // first; switching it back on brings Home back.
        start();
        assertTrue(app.screen(), app.screen().contains("title: Categories"));

        drawer(R.id.nav_setting);
        assertTrue(app.screen(), app.screen().contains("Turn OFF"));
        app.click(R.id.switch_ld_home);
        app.back();
        start();
        assertTrue(app.screen(), app.screen().contains("title: Home"));
    }

    @Test
    public void nothingPassesThePurchaseCheckWithoutAnOwnedPurchase() throws Exception {
        app = new AppDriver(true);
        start();
        assertFalse(AppConstants.isAdFree);
        assertTrue(app.screen(), app.screen().contains("Remove Ads"));
        app.menu(R.id.menu_noads);
        app.click(R.id.buyButton);
        app.back();
        start();
        assertFalse(AppConstants.isAdFree);
        // After an unpaid buy, neither the static flag nor the stored ad-free preference is set,
        // even after a fresh start.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app.current()).getBoolean(AppConstants.adFreeKey, false));
        assertTrue(app.screen(), app.screen().contains("Remove Ads"));
    }
}
