/*
 * Runs the launch sequence for the app. Offline, it only shows an exit dialog. Online, it writes
 * package, SDK level, country and connection type into AppConstants. It then starts a billing
 * check on the first run, picks which of two servers is primary at random, and starts
 * ConfigFetchTask with SplashLoadListener. checkForUpdate and initAdNetworks are static and take
 * the activity as a parameter. checkForUpdate either opens ActivityUpdated or calls
 * requestConsent, which leads to continueLoading. continueLoading requests an interstitial, and
 * the AdManager's ResultCallback opens the next screen unless navigating is set. AppConstants
 * serves as mutable state shared by all of these steps.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adcolony.sdk.AdColony;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzads;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.PersonalInfoManager;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.ConsentFormCallback;
import app.ads.ConsentFormManager;
import app.core.ads.ConsentUpdateHandler;
import app.ads.DatabaseHelper;
import app.ads.PreferenceStore;
import app.callbacks.EventMarker;
import app.callbacks.ResultCallback;
import app.wallpaper.task.ConfigFetchTask;
import app.ui.gallery.ConsentChangeListener;
import app.ui.gallery.PurchaseCheckListener;
import app.ui.gallery.SplashInitListener;
import app.ui.gallery.SplashLoadListener;
import app.ui.gallery.SplashSdkInitListener;

import d.b.a.a.g_2;
import d.f.b.a.f.a.d3;
import d.f.b.a.f.a.gd;
import d.f.b.a.f.a.kd;
import d.f.b.a.f.a.p1;
import d.f.b.a.f.a.q1;
import d.f.b.a.f.a.r1;
import d.f.b.a.f.a.s1;
import d.f.b.a.f.a.v2;
import d.f.b.a.f.a.zm;

import java.util.Arrays;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements g_2, LifecycleObserver {

    /**
     * Default shared preferences; holds "firstrun_gg" and "adFree".
     */
    public SharedPreferences prefs;
    /**
     * "0" means no category; any other value routes to WallpaperByCatActivity with this id and
     * categoryName.
     */
    public String categoryId = "0";
    public String categoryName = "";
    /**
     * Set only when the update screen opens, so the ad callback does not start a second screen.
     */
    public boolean navigating = false;
    public boolean firstRun;

    public DatabaseHelper adLoader;
    public ConfigFetchTask configTask;
    public ConfigFetchTask backupTask;

    /**
     * Created in onCreate before any other method reads it; initAdNetworks and requestConsent
     * reach it through this field.
     */
    public AdManager splashController;
    public PreferenceStore settingsPrefs;
    /**
     * Filled in initAdNetworks and may be null when no manager is returned.
     */
    public PersonalInfoManager personalInfoManager;

    /**
     * Starts the ad SDKs, sets the ad consent value and then decodes AppConstants.adConfigFlags
     * into AppConstants fields. The locked block has three branches. When d_4 is set, initListener
     * is only queued. When e is set, c() is called and the listener is not queued. Otherwise d_4
     * is set, the listener is queued and the setup calls run.
     */
    public static void initAdNetworks(SplashActivity activity) {
        SplashInitListener initListener = new SplashInitListener(activity);
        s1 adsSettings = s1.a();
        // Holding the lock on b_4 stops two callers from both taking the setup branch, because the
        // first one sets d_4 before releasing it.
        synchronized (adsSettings.b_4) {
            if (adsSettings.d_4) {
                s1.a().a.add(initListener);
            } else if (adsSettings.e) {
                adsSettings.c();
            } else {
                adsSettings.d_4 = true;
                s1.a().a.add(initListener);
                try {
                    // gd.b is created on first use, still under the same lock.
                    if (gd.b == null) {
                        gd.b = new gd();
                    }
                    gd.b.a(activity, null);
                    adsSettings.d(activity);
                    adsSettings.c.H1(new r1(adsSettings));
                    adsSettings.c.u1(new kd());
                    adsSettings.c.b();
                    adsSettings.c.F2(null, ObjectWrapper.wrap(null));
                    // The request configuration is sent only when at least one of its two fields
                    // differs from -1.
                    if (adsSettings.f.a != -1 || adsSettings.f.b != -1) {
                        RequestConfiguration requestConfiguration = adsSettings.f;
                        try {
                            adsSettings.c.N3(new zzads(requestConfiguration));
                        } catch (RemoteException e) {
                            d.f.b.a.c.n.g_2.W2("Unable to set request configuration parcel.", e);
                        }
                    }
                    d3.a(activity);
                    v2<Boolean> initFlag = d3.c3;
                    // When the flag read from initFlag is false and b() does not end in "0", q1 is
                    // stored in g and p1 is posted with initListener.
                    if (!d.f.b.a.f.a.b_2.d.c.a(initFlag).booleanValue() && !adsSettings.b().endsWith("0")) {
                        d.f.b.a.c.n.g_2.O2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.g = new q1(adsSettings);
                        zm.b.post(new p1(adsSettings, initListener));
                    }
                } catch (RemoteException e) {
                    d.f.b.a.c.n.g_2.l3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        AdColony.configure(activity, null, AppConstants.appKey, AppConstants.zoneIdA, AppConstants.zoneIdB);
        // Uses a null-safe comparison: only the exact string "NON_PERSONALIZED" selects "0", while
        // null or any other value selects "1".
        if ("NON_PERSONALIZED".equals(AppConstants.consentStatus)) {
            activity.splashController.applyConsentString("0");
        } else {
            activity.splashController.applyConsentString("1");
        }
        MoPub.initializeSdk(activity, new SdkConfiguration.Builder(AppConstants.sdkKey).build(), new SplashSdkInitListener(activity));
        ConsentChangeListener consentChangeListener = new ConsentChangeListener(activity);
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        activity.personalInfoManager = manager;
        // The consent listener is subscribed only when a manager was returned.
        if (manager != null) {
            manager.subscribeConsentStatusChangeListener(consentChangeListener);
        }
        final boolean requireConsent = AppConstants.isConsentRequired;
        // Each position of the flag string switches one ad setting; position 5 holds a count
        for (int i = 0; i < AppConstants.adConfigFlags.length(); i++) {
            // Example: flags "101103" give isPremium true, adFlagSecond false, adFlagThird true,
            // adFlagFourth true, adFlagFifth false and adFlagCount 3 with hasAdFlagCount true.
            // Characters past position 5 are ignored. A shorter string leaves the later fields
            // unchanged.
            switch (i) {
                case 0:
                    AppConstants.isPremium = AppConstants.adConfigFlags.charAt(i) == '1';
                    break;
                case 1: {
                    final String configTag = AppConstants.configTag;
                    AppConstants.adFlagSecond = AppConstants.adConfigFlags.charAt(i) == '1';
                    break;
                }
                case 2:
                    AppConstants.adFlagThird = AppConstants.adConfigFlags.charAt(i) == '1';
                    break;
                case 3:
                    AppConstants.adFlagFourth = AppConstants.adConfigFlags.charAt(i) == '1';
                    break;
                case 4:
                    AppConstants.adFlagFifth = AppConstants.adConfigFlags.charAt(i) == '1';
                    break;
                case 5:
                    // The character must be a digit, or Integer.parseInt throws
                    // NumberFormatException. hasAdFlagCount is only ever set to true here, never
                    // cleared.
                    AppConstants.adFlagCount = Integer.parseInt(String.valueOf(AppConstants.adConfigFlags.charAt(i)));
                    if (AppConstants.adFlagCount > 0) {
                        AppConstants.hasAdFlagCount = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks for a newer version only when the SDK level stored in currentPage by onCreate is at
     * least minSdkVersion and lastLink is non-empty. Every other path ends in requestConsent.
     */
    public static void checkForUpdate(SplashActivity activity) {
        final boolean requireConsent = AppConstants.isConsentRequired;
        if (AppConstants.currentPage >= AppConstants.minSdkVersion) {
            String currentVersion = AppConstants.lastMessage;
            String latestVersion = AppConstants.lastLink;
            if (latestVersion != null && !latestVersion.isEmpty()) {
                // Compare the digits of both version names
                if (Integer.parseInt(currentVersion.replaceAll("[a-zA-Z.]", "")) < Integer.parseInt(latestVersion.replaceAll("[a-zA-Z.]", ""))) {
                    final boolean isTest = AppConstants.isConsentRequired;
                    // Set before leaving so the interstitial's ResultCallback, which checks
                    // navigating, does not also open the main screen.
                    activity.navigating = true;
                    activity.startActivity(new Intent(activity.getBaseContext(), ActivityUpdated.class));
                    // Returning here skips requestConsent, so the consent step never runs on the
                    // update path.
                    activity.finish();
                    return;
                }
                final boolean isTest = AppConstants.isConsentRequired;
            }
        }
        activity.requestConsent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appFlavor = AppConstants.appFlavor;
        setContentView(R.layout.activity_splash_jpg);
        adLoader = new DatabaseHelper(SplashActivity.this);

        // The ResultCallback picks the next screen; onResponse ignores its status and message and
        // does nothing once navigating is set.
        splashController = new AdManager(this,
                new ResultCallback() {
                    @Override
                    public void onResponse(int status, String message) {
                        if (!navigating) {
                            Intent mainIntent;
                            // categoryId stays "0" unless continueLoading copied a "cid" extra
                            // from the launching intent.
                            if (categoryId.equals("0")) {
                                final boolean showBanner = AppConstants.showBanner;
                                mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                            } else {
                                mainIntent = new Intent(SplashActivity.this, WallpaperByCatActivity.class);
                                mainIntent.putExtra("cid", categoryId);
                                mainIntent.putExtra("cname", categoryName);
                            }
                            startActivity(mainIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onStart() {
                        // isInMultiWindowMode exists from API 24, so older devices keep the
                        // previous isGifMode value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            AppConstants.isGifMode = isInMultiWindowMode();
                        }
                    }
                },

                new SplashCallback(SplashActivity.this)

        );
        // Observe the process lifecycle for foreground/background changes
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so a fresh install takes the billing branch below.
        firstRun = prefs.getBoolean("firstrun_gg", true);

        settingsPrefs = new PreferenceStore(SplashActivity.this);
        // Reads the same "ld_home" setting that the settings screen toggles, defaulting to true.
        AppConstants.isPrivacyAccepted = settingsPrefs.preferences.getBoolean("ld_home", true);

        if (splashController.isNetworkAvailable()) {

            try {
                PackageManager pm = getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(this.getPackageName(), 0);
                // currentPage receives the device SDK level that checkForUpdate compares with
                // minSdkVersion; lastMessage receives the version name it compares.
                AppConstants.pageSize = pInfo.versionCode;
                AppConstants.searchQuery = getApplicationContext().getPackageName();
                AppConstants.lastMessage = pInfo.versionName;
                AppConstants.currentPage = Build.VERSION.SDK_INT;

                TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                AppConstants.lastError = manager.getNetworkCountryIso();
                updateNetworkType();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            final boolean isVerified = AppConstants.isVerified;
            LinearLayout Ver = findViewById(R.id.Ver);
            Ver.setVisibility(View.GONE);
            final boolean isConnected = AppConstants.isConnected;
            final boolean adsShown = AppConstants.adsShown;
            // On the first run, a billing client reports purchases back to l(), and "firstrun_gg"
            // is cleared right away, whatever the billing result. Later runs read the cached
            // "adFree" flag instead.
            if (firstRun) {
                final boolean requireConsent = AppConstants.isConsentRequired;
                d.b.a.a.a_2 billingClient = new d.b.a.a.b_2(null, true, this, this);
                billingClient.b(new PurchaseCheckListener(this, billingClient));
                prefs.edit().putBoolean("firstrun_gg", false).apply();
            } else {
                final String adFreeKey = AppConstants.adFreeKey;
                AppConstants.isAdFree = prefs.getBoolean("adFree", false);
                final boolean requireConsent = AppConstants.isConsentRequired;
            }
            final boolean isRated = AppConstants.isRated;
            int randomInt = splashController.randomInt(0, 3);
            final String keyPrefixZ = AppConstants.pageLimit;
            // Randomly choose which server acts as primary
            final boolean useDefault = randomInt == 0;
            // Both branches fill the same six fields with the two server addresses in swapped
            // order. primaryServerUrl and userName get one address, and userEmail gets the other.
            // keyPrefixA and deviceToken take the suffix paired with the primary address, and
            // sessionId takes the other suffix.
            if (useDefault) {
                final String keyPrefixB = AppConstants.fallbackServerUrl;
                AppConstants.primaryServerUrl = "http://mirror-one.example/";
                final String eventPrefix = AppConstants.keyPrefixC;
                AppConstants.keyPrefixA = ".2B";
                final String keyPrefixA = AppConstants.fallbackServerUrl;
                AppConstants.userName = "http://mirror-one.example/";
                final String eventID = AppConstants.backupServerUrl;
                AppConstants.userEmail = "http://mirror-two.example/";
                final String eventHourlyKey = AppConstants.keyPrefixC;
                AppConstants.deviceToken = ".2B";
                final String keyPrefix = AppConstants.keyPrefixB;
                AppConstants.sessionId = ".1H";
            } else {
                final String appId = AppConstants.backupServerUrl;
                AppConstants.primaryServerUrl = "http://mirror-two.example/";
                final String keySuffix = AppConstants.keyPrefixB;
                AppConstants.keyPrefixA = ".1H";
                final String adUrlCurrent = AppConstants.backupServerUrl;
                AppConstants.userName = "http://mirror-two.example/";
                final String firstRun_gg = AppConstants.fallbackServerUrl;
                AppConstants.userEmail = "http://mirror-one.example/";
                final String installDate = AppConstants.keyPrefixB;
                AppConstants.deviceToken = ".1H";
                final String keyPrefixU = AppConstants.keyPrefixC;
                AppConstants.sessionId = ".2B";
            }

            final boolean requireConsent = AppConstants.isConsentRequired;
            final boolean isSubscribed = AppConstants.isSubscribed;
            final boolean isFree = AppConstants.isConsentRequired;
            // The fetch result goes to SplashLoadListener, which holds this activity.
            configTask = new ConfigFetchTask(new SplashLoadListener(this));
            configTask.execute();
        } else {
            // Without a network only the exit dialog is shown; no config, billing or ad loading
            // starts.
            splashController.showExitDialog(
                    "Error0: " + getString(R.string.no_internet),
                    getString(R.string.no_internet_chk)
            );
        }
    }

    /**
     * Shows the consent flow only when the consent library's debug geography is EEA; otherwise it
     * goes straight to continueLoading.
     */
    public final void requestConsent() {
        final boolean requireConsent = AppConstants.isConsentRequired;
        boolean eeaAdTesting = ConsentInformation.d(splashController.context).debugGeography == DebugGeography.DEBUG_GEOGRAPHY_EEA;

        if (eeaAdTesting) {
            ConsentFormManager consentFormManager = new ConsentFormManager(SplashActivity.this, new ConsentFormCallback() {
                @Override
                public void onComplete() {
                    final boolean requireConsent = AppConstants.isConsentRequired;
                    proceedAfterConsent(SplashActivity.this);
                }
            });
            // The form manager gets its AdManager before the update task can reach it through
            // ConsentUpdateHandler.
            consentFormManager.adManager = new AdManager(consentFormManager.context);
            final boolean isTest = AppConstants.isConsentRequired;
            ConsentInformation information = ConsentInformation.d(consentFormManager.context);
            final String publisherId = AppConstants.publisherId;
            String[] publisherIds = {"pub-0000000000000000"};
            ConsentUpdateHandler updateHandler = new ConsentUpdateHandler(consentFormManager);
            String message;
            // Only decides the logged message; the flow is the same for test and non-test devices.
            if (information.f()) {
                message = "This request is sent from a test device.";
            } else {
                String deviceId = information.c();
                message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId
                        + "\") to get test ads on this device.";
            }
            Log.i("ConsentInformation", message);
            // The consent info update carries a list with one publisher id, and its result goes to
            // ConsentUpdateHandler. The form's completion calls proceedAfterConsent.
            new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                    information, Arrays.asList(publisherIds), updateHandler).execute();
        } else {
            continueLoading();
        }
    }

    public final void continueLoading() {
        final boolean requireConsent = AppConstants.isConsentRequired;
        // Window.setStatusBarColor exists from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // TransparentStatusBar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The extras replace the default "0" category only when "cid" is present.
        if (getIntent().hasExtra("cid")) {
            categoryId = getIntent().getStringExtra("cid");
            categoryName = getIntent().getStringExtra("cname");
        }

        // Runs before the interstitial request.
        splashController.updateScreenSize();
        final boolean isTest = AppConstants.isConsentRequired;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the call passes 1 and the isPremium value decoded in initAdNetworks;
            // older devices always pass 0 and false.
            splashController.requestAndShowInterstitial(0, "", 1, AppConstants.isPremium);
        } else {
            splashController.requestAndShowInterstitial(0, "", 0, false);
        }
    }

    /**
     * Static entry point used by the consent form callback; it only forwards to continueLoading.
     */
    public static void proceedAfterConsent(SplashActivity activity) {
        activity.continueLoading();
    }

    /**
     * Mobile takes priority: "m" when mobile is connected or connecting, else "w" for Wi-Fi. With
     * neither, currentCategory keeps its previous value. A missing NetworkInfo counts as not
     * connected.
     */
    public final void updateNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            AppConstants.currentCategory = "m";
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            AppConstants.currentCategory = "w";
        }
    }

    /**
     * Billing callback for the client started in onCreate. It persists "adFree" so that later
     * launches read it without a billing query. The purchase list itself is never examined.
     */
    @Override
    public void l(d.b.a.a.e_2 billingResult, List<d.b.a.a.f_2> purchases) {
        // 7: item already owned
        if (billingResult.a == 7) {
            SharedPreferences.Editor editor = prefs.edit();
            final String adFreeKey = AppConstants.adFreeKey;
            editor.putBoolean("adFree", true).apply();
            AppConstants.isAdFree = true;
            final boolean requireConsent = AppConstants.isConsentRequired;
        }
    }

    /**
     * Landscape sets the banner background and hides gifView. Portrait only shows gifView again,
     * leaving whatever background was last set.
     */
    public final void updateBackground(boolean landscape) {
        RelativeLayout splashMain = findViewById(R.id.RelativeLayout1);
        LinearLayout gifView = findViewById(R.id.gifView);
        if (landscape) {
            splashMain.setBackground(getResources().getDrawable(R.drawable.bg_banner));
            gifView.setVisibility(View.GONE);
        } else {
            gifView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled; an undefined orientation changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateBackground(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateBackground(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tied to the process lifecycle: ON_STOP sets hasNetwork to true and ON_START clears it, so
     * the flag follows foreground and background, not connectivity.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AppConstants.hasNetwork = true;
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppConstants.hasNetwork = false;
    }

    /**
     * The AdManager callback that carries this activity, so its exit dialog can finish it.
     */
    public static class SplashCallback implements EventMarker {
        public final SplashActivity activity;

        public SplashCallback(SplashActivity activity) {
            this.activity = activity;
        }
    }

}
