/*
 * Gathers the app's shared helpers around one Context: banner, native and interstitial ad loading,
 * consent settings, navigation by action name, grid sizing, and small UI and formatting utilities.
 * Interstitials go through requestAndShowInterstitial, which either calls fallbackListener.proceed
 * at once or starts an AdMob load. That load's InterstitialLoadCallback later dismisses
 * progressDialog and proceeds, switching to MoPub when configured. Banners go through
 * loadBannerAd, which picks native, MoPub or AdMob from AppConfig.adNetworkId, and a failed native
 * load switches to a MoPub banner. Much of the state is held in static AppConfig fields that these
 * methods both read and write, such as columnCount, item sizes, clickCount and timing values.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.listener.AdFlowListener;
import app.listener.AppCallback;
import app.listener.TaskListener;
import app.task.FetchTask;

import com.adcolony.sdk.AdColonyAppOptions;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.AboutActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_Billing;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_Privacy;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.FavouriteActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.GIFActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.R;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SearchGIFActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SettingActivity;
import com.solvalio.english.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzagy;
import com.google.android.material.snackbar.Snackbar;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import d.f.b.a.f.a.a2;
import d.f.b.a.f.a.at2;
import d.f.b.a.f.a.b2;
import d.f.b.a.f.a.dt2;
import d.f.b.a.f.a.ft2;
import d.f.b.a.f.a.gs2;
import d.f.b.a.f.a.kd;
import d.f.b.a.f.a.l1;
import d.f.b.a.f.a.m1;
import d.f.b.a.f.a.ms2;
import d.f.b.a.f.a.qg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Random;

public class AdManager {

    /**
     * Receives the prepare and proceed calls from the interstitial flow and its callbacks. The
     * context-only constructor leaves it null, so an instance built that way cannot run
     * requestAndShowInterstitial.
     */
    public AdFlowListener fallbackListener;
    public Context context;
    /**
     * A new dialog is created on each requestAndShowInterstitial call. The load callbacks read and
     * dismiss it through this field, so it must exist before any of them runs.
     */
    public ProgressDialog progressDialog;

    /**
     * Only showExitDialog uses this field, and there it must be a SplashActivity.SplashCallback or
     * the cast throws.
     */
    public AppCallback callback;

    public AdManager(Context context) {
        this.context = context;
    }

    public AdManager(Context context, AdFlowListener fallbackListener) {
        this.context = context;
        this.fallbackListener = fallbackListener;
    }

    public AdManager(Context context, AdFlowListener fallbackListener, AppCallback callback) {
        this.context = context;
        this.fallbackListener = fallbackListener;
        this.callback = callback;
    }

    /**
     * Opens a connection with its default GET method and returns the body only on HTTP 200; any
     * other status, or any exception (which is printed), yields null. Bytes are read one at a time
     * into a buffer and decoded with the platform default charset, and the connection is
     * disconnected in every case. The call blocks, so on Android it must run off the main thread.
     */
    public static String fetchUrlText(String urlStr) {

        HttpURLConnection urlConnection = null;

        String response = null;

        try {

            URL url = new URL(urlStr);

            urlConnection = (HttpURLConnection) url.openConnection();

            if (urlConnection.getResponseCode() == 200) {

                InputStream is = urlConnection.getInputStream();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int i;

                while ((i = is.read()) != -1) {
                    baos.write(i);
                }

                byte[] byteArray = baos.toByteArray();

                response = new String(byteArray);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Maps an action name to an Intent and starts it. Names are matched exactly and
     * case-sensitively, an unknown name returns without doing anything, and a null value throws
     * from the string switch.
     */
    public void handleAction(String value) {
        Intent intent = null;

        switch (value) {

            case "shareapp":

                // Builds a plain-text body from the share string, the quoted app name and
                // AppConfig.wallpaperFolderPath, then wraps it in a chooser so the user picks the
                // target app.
                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                String shareBody = context.getResources().getString(R.string.share_app) + "\n\""
                        + context.getResources().getString(R.string.app_name) + "\"\n" + AppConfig.wallpaperFolderPath;

                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent = Intent.createChooser(intent, "Share link!");

                break;

            case "rateapp":

                // Tries the URI in AppConfig.cachedToken first, and opens
                // AppConfig.wallpaperFolderPath if no activity can handle it. This case starts its
                // own activity and returns, so it skips the shared startActivity below.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.cachedToken)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.wallpaperFolderPath)));
                }

                return;

            case "privacy":

                intent = new Intent(context, Activity_Privacy.class);

                break;

            case "about":

                intent = new Intent(context, AboutActivity.class);

                break;

            case "billing":

                intent = new Intent(context, Activity_Billing.class);

                break;

            case "setting":

                intent = new Intent(context, SettingActivity.class);

                break;

            case "favorite":

                intent = new Intent(context, FavouriteActivity.class);

                break;

            case "act_gif":

                intent = new Intent(context, GIFActivity.class);

                break;

            case "search_gif":

                intent = new Intent(context, SearchGIFActivity.class);

                break;

            default:

                return;
        }

        // Only cases that set intent and break reach this line, so intent is never null here.
        context.startActivity(intent);
    }

    /**
     * The direction is set to right-to-left only when the isRTL string resource equals exactly
     * true; otherwise it is left unchanged.
     */
    public void setRtlLayout(Window window) {
        if (context.getResources().getString(R.string.isRTL).equals("true")) {
            window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Makes a snackbar with the toolbar gradient background and hands it to the snackbar manager
     * through the usual show call.
     */
    public void showSnackbar(View view, String msg) {
        Snackbar snackbar = null;

        snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);

        snackbar.getView().setBackgroundResource(R.drawable.bg_gradient_toolbar);

        // Show Snackbar through the snackbar manager
        snackbar.show();
    }

    /**
     * Shortens counts of 1000 and up to one decimal place plus a letter suffix, and prints smaller
     * counts as whole numbers with grouping. The digit count picks the suffix: for 1500,
     * floor(log10) is 3 and base is 1, and 1500 / 10^3 = 1.5 gives 1.5k. For 12345678,
     * floor(log10) is 7 and base is 2, giving 12.3M. For 999, floor(log10) is 2, so it prints 999.
     */
    public String formatCount(Number count) {
        // The index is the power of a thousand. Index 0 is never read, because the suffix branch
        // needs at least four digits.
        char[] suffix = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long value = count.longValue();
        int value2 = (int) Math.floor(Math.log10(value));
        int base = value2 / 3;
        // The base < suffix.length check keeps the index inside the array. A long tops out near
        // 9.2 * 10^18, which gives base 6 and maps to E.
        if (value2 >= 3 && base < suffix.length) {
            return new DecimalFormat("#0.0").format(value / Math.pow(10, base * 3)) + suffix[base];
        } else {
            return new DecimalFormat("#,##0").format(value);
        }
    }


    /**
     * Returns false both when there is no active network at all (null) and when one exists but is
     * not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isLandscape() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Both bounds are inclusive: for min 2 and max 5, nextInt(4) yields 0 to 3, so the sum yields
     * 2 to 5. max must be at least min, because nextInt rejects a bound of zero or less.
     */
    public int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Records a start time or computes elapsed seconds, but only for slug s1; other slugs, and
     * keys other than start and end, do nothing. The end call should follow a start call, since it
     * subtracts the stored AppConfig.startTime.
     */
    public void trackTime(String key, String slug) {
        switch (key) {
            case "start":
                if ("s1".equals(slug)) {
                    AppConfig.startTime = System.currentTimeMillis();
                }
                break;

            case "end":
                long s2 = System.currentTimeMillis();
                if ("s1".equals(slug)) {
                    // Dividing by 1000.0 keeps the fraction, so a gap of 2500 ms gives 2.5
                    // seconds.
                    AppConfig.elapsedSeconds = (s2 - AppConfig.startTime) / 1000.0;
                }
                break;
        }
    }

    /**
     * Runs a FetchTask on the primary server URL joined with the config path. The listener
     * overrides nothing, so this method itself does nothing with the result.
     */
    public void fetchConfig() {

        new FetchTask(new TaskListener() {
        }).execute(AppConfig.primaryServerUrl + AppConfig.configPath);
    }

    /**
     * Uses 3 columns in portrait, and also in multi-window mode on API 24 and later; otherwise it
     * uses 5 in landscape. It then derives the item size from the screen width. context must be an
     * Activity.
     */
    public void updateScreenSize() {
        if (Build.VERSION.SDK_INT >= 24) {
            AppConfig.columnCount = (((Activity) context).isInMultiWindowMode() || !isLandscape()) ? 3 : 5;
        } else {
            AppConfig.columnCount = !isLandscape() ? 3 : 5;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The gap in dp sits between and around the columns, so columnCount + 1 gaps are
        // subtracted. Example: a 1080 px wide screen at density 3 with 3 columns has a 9 px gap,
        // and (1080 - 4 * 9) / 3 = 348. itemWidth is then 348, and itemHeight is 348 * 1.44
        // truncated to 501.
        int columnWidth_sp = 3;
        float columnWidth = (int) ((metrics.widthPixels - ((AppConfig.columnCount + 1) * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnWidth_sp, context.getResources().getDisplayMetrics()))) / AppConfig.columnCount);

        AppConfig.itemWidth = (int) columnWidth;
        AppConfig.itemHeight = (int) (columnWidth * 1.44);
    }

    /**
     * On API 21 and later, the layout flags let content extend under the status bar and the bar is
     * made transparent; older versions are left unchanged.
     */
    public void setTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows a dark dialog that cannot be cancelled. Its only button finishes the splash activity
     * held by callback, then ends the process with System.exit(0).
     */
    public void showExitDialog(final String txt_exit, final String txt_msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK);
        builder.setCancelable(false);
        builder.setTitle(txt_exit);
        builder.setMessage(txt_msg);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((SplashActivity.SplashCallback) callback).activity.finish();
                System.exit(0);
            }
        });
        builder.create().show();
    }

    /**
     * Picks the banner source from AppConfig.adNetworkId: 1 loads a native ad, 2 a MoPub banner,
     * and any other value an adaptive AdMob banner in the bottom container. Nothing loads when
     * banners are disabled or the app is ad-free.
     */
    public void loadBannerAd(LinearLayout adContainerBtm, final FrameLayout adContainerTop) {
        // fall back to AdMob when no native ad unit is set
        if (AppConfig.nativeAdUnitId == null || AppConfig.nativeAdUnitId.isEmpty()) {
            // This writes the shared AppConfig value, so later calls also use AdMob until
            // something sets it again.
            AppConfig.adNetworkId = 0;
        }

        if (AppConfig.bannerAdsEnabled && !AppConfig.isAdFree) {
            switch (AppConfig.adNetworkId) {
                case 1: // native

                    loadNativeAd(adContainerTop, adContainerBtm);

                    break;

                case 2: // mopub

                    loadMoPubBanner(adContainerBtm);

                    break;

                default: // admob


                    // With non-personalized consent, npa=1 goes into the AdMob extras bundle so
                    // the request asks for non-personalized ads. The other branch builds the same
                    // banner without extras.
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        // Use a Bundle to construct an ad request
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdView adView = new AdView(context);
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                        AdRequest adRequest = new AdRequest(requestBuilder);
                        adView.setAdUnitId(AppConfig.bannerAdUnitId);
                        adView.setAdSize(getAdSize());
                        adContainerBtm.addView(adView);
                        adView.loadAd(adRequest);
                        // The listener is attached after loadAd, and it receives the view and both
                        // containers.
                        adView.setAdListener(new NpaAdMobBannerListener(this, adView, adContainerTop, adContainerBtm));
                    } else {
                        AdView adView = new AdView(context);
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(requestBuilder);
                        adView.setAdUnitId(AppConfig.bannerAdUnitId);
                        adView.setAdSize(getAdSize());
                        adContainerBtm.addView(adView);
                        adView.loadAd(adRequest);
                        adView.setAdListener(new AdMobBannerListener(this, adView, adContainerTop, adContainerBtm));
                    }

                    break;
            }
        }
    }

    // Native ad loader
    public void loadNativeAd(final FrameLayout adTopLayout, final LinearLayout adBottomLayout) {

        // The enabled and ad-free flags are checked again here, so a direct call also respects
        // them.
        if (AppConfig.bannerAdsEnabled && !AppConfig.isAdFree) {

            Context context = this.context;

            String adUnitId = AppConfig.nativeAdUnitId;

            Preconditions.checkNotNull(context, "context cannot be null");

            dt2 loaderFactory = ft2.g.b;
            kd adapterCreator = new kd();
            if (loaderFactory == null) {
                throw null;
            }
            d.f.b.a.f.a.q builder = (d.f.b.a.f.a.q) new at2(loaderFactory, context, adUnitId, adapterCreator).d(context, false);

            d.f.b.a.a.a0.b_2.c_2 nativeAdListener = new d.f.b.a.a.a0.b_2.c_2() {
            };
            try {
                builder.E2(new qg(nativeAdListener));
            } catch (RemoteException e) {
                d.f.b.a.c.n.g_2.l3("Failed to add google native ad listener", e);
            }
            // If the native ad fails to load, the top container is cleared and a MoPub banner is
            // loaded into the bottom container instead.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    adTopLayout.removeAllViews();
                    loadMoPubBanner(adBottomLayout);
                }
            };
            try {
                builder.D0(new gs2(adListener));
            } catch (RemoteException e3) {
                d.f.b.a.c.n.g_2.l3("Failed to set AdListener.", e3);
            }
            try {
                builder.q3(new zzagy(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e4) {
                d.f.b.a.c.n.g_2.l3("Failed to specify native ad options", e4);
            }
            AdLoader adLoader;
            // Each RemoteException during setup is logged and the method goes on, so one failed
            // step does not stop the load attempt. If building fails, a loader is built from
            // freshly created objects instead.
            try {
                adLoader = new AdLoader(context, builder.b(), ms2.a);
            } catch (RemoteException e5) {
                d.f.b.a.c.n.g_2.W2("Failed to build AdLoader.", e5);
                adLoader = new AdLoader(context, new a2(new b2()), ms2.a);
            }
            try {
                // The non-personalized branch adds npa=1 under the AdMob adapter's class name and
                // returns after starting the load. The other branch starts the same load without
                // extras.
                if (ConsentInformation.getInstance(this.context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    // Use a Bundle to construct an ad request
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    l1 requestBuilder = new l1();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    requestBuilder.b.putBundle(AdMobAdapter.class.getName(), extras);
                    if (AdMobAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
                        requestBuilder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
                    }
                    adLoader.c.f0(adLoader.a.a(adLoader.b, new m1(requestBuilder)));
                    return;
                }

                l1 requestBuilder = new l1();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                adLoader.c.f0(adLoader.a.a(adLoader.b, new m1(requestBuilder)));
            } catch (RemoteException e6) {
                d.f.b.a.c.n.g_2.W2("Failed to load ad.", e6);
            }
        }
    }

    // load mopub ad
    public void loadMoPubBanner(final LinearLayout adContainer) {
        // The ad unit id comes from AppConfig.sdkKey, and the view is added to the container
        // before loading starts.
        final MoPubView banner = new MoPubView(context);
        banner.setAdUnitId(AppConfig.sdkKey);
        adContainer.addView(banner);
        banner.loadAd();
        banner.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
            }

            // On failure the banner is destroyed; the other callbacks do nothing.
            @Override
            public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                errorCode.toString();
                banner.destroy();
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
    }

    // load admob ad size
    public final AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Converts the screen width from pixels to dp, the width that an anchored adaptive banner
        // expects: 1080 px at density 3 gives 360. context must be an Activity.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Grants or revokes MoPub consent, and does nothing if MoPub returns no manager. value must
     * not be null, because the if unboxes it.
     */
    public void setGdprConsent(Boolean value) {
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (value) {
            if (personalInfoManager != null)
                personalInfoManager.grantConsent();
        } else {
            if (personalInfoManager != null)
                personalInfoManager.revokeConsent();
        }
    }

    /**
     * Changes the AdColony app options shared by the mediation adapter: the screen is kept on, the
     * given consent string is set, and GDPR is always marked as required.
     */
    public void applyConsentString(String value) {
        AdColonyAppOptions options = AdColonyMediationAdapter.getAppOptions();
        options.setKeepScreenOn(true);
        options.setGDPRConsentString(value);
        options.setGDPRRequired(true);
    }

    /**
     * Always calls prepare first. With AdMob off, the app ad-free or GIF mode on, it proceeds at
     * once without counting the click. Otherwise the click counter goes up. When b is true, pages
     * 1 and 2 load an interstitial on every call, and page 3 loads one only when the new count is
     * a multiple of AppConfig.interstitialInterval. Other pages, or b false, proceed at once. A
     * started load shows progressDialog and leaves proceeding to InterstitialLoadCallback.
     */
    public void requestAndShowInterstitial(int buttonId, String pageTitle, int page, boolean b) {
        progressDialog = new ProgressDialog(context);
        fallbackListener.prepare();
        if (!AppConfig.useAdmob || AppConfig.isAdFree || AppConfig.isGifMode) {
            fallbackListener.proceed(buttonId, pageTitle);
            return;
        }
        // The counter is raised before the remainder, even when no ad follows, and
        // interstitialInterval must not be 0 or the remainder throws. With an interval of 3,
        // clicks 1 and 2 give remainders 1 and 2 and proceed, and click 3 gives 0 and loads an ad.
        int currentCount = ++AppConfig.clickCount % AppConfig.interstitialInterval;
        if (b) {
            switch (page) {
                case 1:
                case 2:

                    progressDialog.setMessage("Loading Ad...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest adRequest = new AdRequest(requestBuilder);
                    // The callback carries buttonId and pageTitle so the navigation can go on once
                    // the ad is shown or fails.
                    InterstitialAd.load(context, AppConfig.interstitialAdUnitId, adRequest,
                            new InterstitialLoadCallback(this, buttonId, pageTitle));

                    break;
                case 3:
                    // show an ad only on every interval-th click
                    if (currentCount == 0) {
                        progressDialog.setMessage("Loading Ad...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        AdRequest.Builder requestBuilder2 = new AdRequest.Builder();
                        AdRequest adRequest2 = new AdRequest(requestBuilder2);
                        InterstitialAd.load(context, AppConfig.interstitialAdUnitId, adRequest2,
                                new InterstitialLoadCallback(this, buttonId, pageTitle));
                    } else {
                        fallbackListener.proceed(buttonId, pageTitle);
                    }
                    break;
                default:
                    fallbackListener.proceed(buttonId, pageTitle);
                    break;
            }
        } else {
            fallbackListener.proceed(buttonId, pageTitle);
        }
    }
}
