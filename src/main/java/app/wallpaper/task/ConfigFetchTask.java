/*
 * Fetches the app's remote configuration by posting an empty parameter map to an api.php URL built
 * from AppConstants. It then writes the fields of each HD_WALLPAPER entry into static AppConstants
 * values: the about-screen AppInfo, ad switches, ad unit ids, timing numbers, the image loader
 * choice and the store links. The listener gets onLoadStarted before the background work and
 * onLoadFinished with the outcome afterwards, on the UI thread. Every field written before a
 * failure stays written.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import app.ads.AppConstants;
import app.ads.PostRequest;
import app.callbacks.LoadCallback;
import app.model.AppInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigFetchTask extends AsyncTask {

    public LoadCallback listener;
    public PostRequest client;

    public ConfigFetchTask(LoadCallback listener) {
        this.listener = listener;
        client = new PostRequest();
    }


    @Override
    public void onPreExecute() {
        listener.onLoadStarted();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        // With searchQuery "a.b" and pageSize 20, the URL ends in "api.php?pk=a.b&vc=20". That
        // text is appended to primaryServerUrl as it is, so any separator must already be part of
        // primaryServerUrl.
        String url = AppConstants.primaryServerUrl + "api.php?pk=" + AppConstants.searchQuery + "&vc=" + AppConstants.pageSize;

        boolean success = true;
        HashMap map = new HashMap();
        client.setRequest(url, map);


        try {
            // Any failure from here on, such as a missing key or a number that does not parse, is
            // caught below and sets success to false.
            JSONObject jsonObj = client.getResponse();
            JSONArray jsonArray = jsonObj.getJSONArray("HD_WALLPAPER");

            // Each entry overwrites the same static fields, so with several entries the last one
            // decides; an empty array changes nothing and still reports success.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);

                String appName = jObject.getString("app_name");
                String appLogo = jObject.getString("app_logo");
                String appDescription = jObject.getString("app_description");
                String appVersion = jObject.getString("app_version");
                String appAuthor = jObject.getString("app_author");
                String appContact = jObject.getString("app_contact");
                String appEmail = jObject.getString("app_email");
                String appWebsite = jObject.getString("app_website");
                String appPrivacyPolicy = jObject.getString("app_privacy_policy");
                String appDevelopedBy = jObject.getString("app_developed_by");
                AppInfo info = new AppInfo(appName, appLogo, appDescription, appVersion, appAuthor, appContact, appEmail, appWebsite, appPrivacyPolicy, appDevelopedBy);
                AppConstants.aboutInfo = info;
                AppConstants.lastLink = jObject.getString("app_version");
                // Boolean.parseBoolean is true only for "true" in any letter case, so "1" gives
                // false; useGlide and isGifCat below compare against "1" instead.
                AppConstants.bannerAdsEnabled = Boolean.parseBoolean(jObject.getString("banner_ad"));
                AppConstants.useAdmob = Boolean.parseBoolean(jObject.getString("interstital_ad"));
                // Integer.parseInt throws on an empty string or non-digits, which stops the rest
                // of the entry while keeping the fields already set.
                AppConstants.interstitialInterval = Integer.parseInt(jObject.getString("interstital_ad_click"));
                AppConstants.notificationFlag = jObject.getString("alt_used");
                AppConstants.deviceId = jObject.getString("alt_store");
                AppConstants.useGlide = jObject.getString("use_glide_imgloder").equals("1");
                AppConstants.isGifCat = jObject.getString("use_gifcat").equals("1");
                String conTimeout = jObject.getString("con_timeout");
                String dontUpdate = jObject.getString("api_dont_upd");
                // An empty con_timeout or api_dont_upd keeps the value AppConstants already holds;
                // otherwise a value such as "1500" becomes 1500.
                if (!conTimeout.equals("")) {
                    AppConstants.adDelayMillis = Integer.parseInt(conTimeout);
                }

                if (!dontUpdate.equals("")) {
                    AppConstants.minSdkVersion = Integer.parseInt(dontUpdate);
                }

                boolean b = AppConstants.isFirstRun;

                AppConstants.adNetworkId = Integer.parseInt(jObject.getString("ads_banner_mode"));
                AppConstants.buildNumber = jObject.getString("ads_inter_mode");
                AppConstants.lastSearchQuery = jObject.getString("alt_used");
                AppConstants.lastTitle = jObject.getString("alt_used");
                AppConstants.lastImage = jObject.getString("alt_used");


                String bannerAdUnitId = jObject.getString("banner_ad_id");
                String interstitialAdUnitId = jObject.getString("interstital_ad_id");
                String nativeAdUnitId = jObject.getString("native_ad_id");
                String othBannerAdUnitId = jObject.getString("oth_banner_ad_id");
                String appKey = jObject.getString("aco_app_id");
                String zoneIdA = jObject.getString("aco_zone_id");
                String zoneIdB = jObject.getString("aco_banner_id");
                String sdkKey = jObject.getString("mpub_banner_id");
                String trackingKey = jObject.getString("mpub_inter_id");

                // Each ad id replaces its AppConstants value only when it is non-empty, so blank
                // server fields keep the earlier values.
                if (!bannerAdUnitId.equals("")) {
                    AppConstants.bannerAdUnitId = bannerAdUnitId;
                }

                if (!interstitialAdUnitId.equals("")) {
                    AppConstants.interstitialAdUnitId = interstitialAdUnitId;
                }

                if (!nativeAdUnitId.equals("")) {
                    AppConstants.nativeAdUnitId = nativeAdUnitId;
                }

                if (!appKey.equals("")) {
                    AppConstants.appKey = appKey;
                }

                if (!zoneIdA.equals("")) {
                    AppConstants.zoneIdA = zoneIdA;
                }

                if (!zoneIdB.equals("")) {
                    AppConstants.zoneIdB = zoneIdB;
                }

                if (!sdkKey.equals("")) {
                    AppConstants.sdkKey = sdkKey;
                }

                if (!trackingKey.equals("")) {
                    AppConstants.trackingKey = trackingKey;
                }

                String ik = AppConstants.serverCode;
                // Store links depend on the configured store
                switch (AppConstants.notificationFlag) {
                    // The store code is the alt_used value read into notificationFlag above. "S",
                    // "A" and "Y" each pick their own pair of links, with "Y" taking both links
                    // directly from the alt_store value, and any other code falls to the default.
                    // adPrefix is set only by "A" and the default, so "S" and "Y" leave its
                    // earlier value.
                    case "S":
                        AppConstants.wallpaperFolderPath = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + AppConstants.searchQuery;
                        AppConstants.cachedToken = "samsungapps://ProductDetail/" + AppConstants.searchQuery;
                        break;
                    case "A":
                        AppConstants.wallpaperFolderPath = "http://www.amazon.com/gp/mas/dl/android?p=" + AppConstants.searchQuery;
                        AppConstants.cachedToken = "amzn://apps/android?p=" + AppConstants.searchQuery;
                        AppConstants.adPrefix = "https://www.amazon.com/s?i=mobile-apps&rh=p_4%3ASampleStudio";
                        break;
                    case "Y":
                        AppConstants.wallpaperFolderPath = AppConstants.deviceId;
                        AppConstants.cachedToken = AppConstants.deviceId;
                        break;
                    default:
                        AppConstants.wallpaperFolderPath = "https://play.google.com/store/apps/details?id=" + AppConstants.searchQuery;
                        AppConstants.cachedToken = "market://details?id=" + AppConstants.searchQuery;
                        AppConstants.adPrefix = "https://play.google.com/store/apps/developer?id=SampleStudio";
                        break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public void onPostExecute(Object success) {
        // The cast is sound because doInBackground returns a Boolean on every path.
        listener.onLoadFinished((Boolean) success);
        super.onPostExecute(success);
    }


}
