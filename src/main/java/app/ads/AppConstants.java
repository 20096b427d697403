/*
 * Every field is static, so each value exists once for the whole process, and AppConfig, which
 * subclasses this class, reads and writes the same storage. The final strings are relative API
 * paths that follow primaryServerUrl. Those ending in '=' take an id, a page number or search text
 * appended directly. The other fields are mutable defaults, mostly "", false or 0, and other code
 * reassigns them at run time; ConsentUpdateHandler and ConsentFormManager, for example, write
 * consentStatus.
 */
package app.ads;

import app.model.AppInfo;
import app.model.GifWallpaper;
import app.model.HomeImage;

import java.util.ArrayList;

/**
 * Shared app state: server endpoints, values loaded from the config feed, ad switches and the
 * lists the detail screens page through. AppConfig inherits every field.
 */
public class AppConstants {

    // Server base, set by SplashActivity to one of the two mirrors; always ends with "/"
    public static String primaryServerUrl = "";

    // Endpoints, appended to primaryServerUrl
    public static final String homeUrl = "api.php?home";
    /**
     * This is the same path as homeUrl, but each is its own constant, so editing one does not
     * change the other.
     */
    public static final String apiParams = "api.php?home";
    /**
     * Takes no appended value, unlike the paths that end in '='.
     */
    public static final String configPath = "api.php?ad_config";
    public static final String categoryEndpoint = "api.php?cat_list";
    /**
     * The category id is appended as is: "api.php?cat_id=" + "12" gives "api.php?cat_id=12".
     */
    public static final String wallCategoryUrl = "api.php?cat_id=";
    /**
     * These constants do not encode the text appended to them, so callers encode it before
     * joining.
     */
    public static final String searchUrl = "api.php?search_text=";
    /**
     * Paged feeds take the page number last: page 2 gives primaryServerUrl +
     * "api.php?latest&page=2".
     */
    public static final String URL_WALL_LATEST = "api.php?latest&page=";
    public static final String URL_WALL_MOST_VIEWED = "api.php?most_viewed&page=";
    public static final String URL_WALL_MOST_RATED = "api.php?most_rated&page=";
    public static final String wallDetailUrl = "api.php?wallpaper_id=";
    public static final String wallDownloadUrl = "api.php?wallpaper_download_id=";
    /**
     * The get_rate and rate paths differ only in that action word, and both take the post id
     * appended.
     */
    public static final String getWallRateUrl = "api.php?get_rate&post_id=";
    public static final String rateEndpoint = "api.php?rate&post_id=";
    public static final String gifCategoryListUrl = "api.php?gif_cat_list";
    /**
     * Same path as gifCategoryListUrl, kept as a separate constant.
     */
    public static final String URL_GIF_CATEGORIES = "api.php?gif_cat_list";
    public static final String URL_GIF_LATEST = "api.php?gif_latest&page=";
    public static final String URL_GIF_MOST_VIEWED = "api.php?gif_most_viewed&page=";
    public static final String URL_GIF_MOST_RATED = "api.php?gif_most_rated&page=";
    public static final String gifSearchUrl = "api.php?gif_search_text=";
    public static final String gifDetailUrl = "api.php?gif_id=";
    public static final String gifDownloadUrl = "api.php?gif_download_id=";
    public static final String gifRateUrl = "api.php?get_gif_rate&gif_id=";
    /**
     * Pairs with gifRateUrl the same way rateEndpoint pairs with getWallRateUrl, with the GIF id
     * appended.
     */
    public static final String URL_GIF_RATE = "api.php?gif_rate&gif_id=";

    // Lists handed to the detail screens
    public static ArrayList<HomeImage> wallpaperItems = new ArrayList<>();
    /**
     * Both lists are single static instances, so clearing or refilling one is seen by every screen
     * that kept the reference.
     */
    public static ArrayList<GifWallpaper> gifItems = new ArrayList<>();

    // Config feed
    public static AppInfo aboutInfo;
    public static String lastLink = "";
    public static boolean bannerAdsEnabled = false;
    public static boolean useAdmob = false;
    /**
     * Starts at 3, while the other numeric config fields start at 0.
     */
    public static int interstitialInterval = 3;
    public static String notificationFlag = "";
    public static String deviceId = "";
    public static boolean useGlide = false;
    public static boolean isGifCat = false;
    public static int adDelayMillis = 0;
    public static int minSdkVersion = 0;
    public static int adNetworkId = 0;
    public static String buildNumber = "";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String appKey = "";
    public static String zoneIdA = "";
    public static String zoneIdB = "";
    public static String sdkKey = "";
    public static String trackingKey = "";
    public static String wallpaperFolderPath = "";
    public static String cachedToken = "";
    public static String adPrefix = "";

    // Exit-dialog text ad: title, body and link
    public static String lastSearchQuery = "";
    public static String lastTitle = "";
    public static String lastImage = "";

    // Installed app and device
    public static int pageSize = 0;
    public static String searchQuery = "";
    public static String lastMessage = "";
    public static int currentPage = 0;
    public static String lastError = "";
    public static String currentCategory = "";
    public static String keyPrefixA = "";
    public static String keyPrefixB = "";
    public static String keyPrefixC = "";
    public static String deviceToken = "";
    public static String sessionId = "";
    public static String userName = "";
    public static String userEmail = "";
    public static String fallbackServerUrl = "";
    public static String backupServerUrl = "";

    // Grid size, set by AdManager.updateScreenSize
    public static int columnCount = 3;
    /**
     * Width and height stay 0 until something assigns them; columnCount starts at 3.
     */
    public static int itemWidth = 0;
    public static int itemHeight = 0;

    // Ad state
    public static boolean isAdFree = false;
    public static boolean isPremium = false;
    public static boolean isGifMode = false;
    public static boolean moPubFallbackEnabled = false;
    public static int clickCount = 0;
    public static long startTime = 0;
    public static double elapsedSeconds = 0;
    public static String adConfigFlags = "";
    public static boolean adFlagSecond = false;
    public static boolean adFlagThird = false;
    public static boolean adFlagFourth = false;
    public static boolean adFlagFifth = false;
    public static int adFlagCount = 0;
    public static boolean hasAdFlagCount = false;
    public static int adRetryCount = 0;
    /**
     * Has no initializer, so it is null until set, unlike the other strings here, which start as
     * "".
     */
    public static String pendingUrl;
    public static boolean pendingConsent = false;
    public static boolean hasNetwork = false;
    /**
     * Holds ConsentStatus.name(), such as "PERSONALIZED", once the consent classes record a known
     * status. Those classes never write "UNKNOWN", so "" means no choice is stored yet.
     */
    public static String consentStatus = "";
    /**
     * Fixed strings, unlike the mutable ad state above them.
     */
    public static final String adFreeKey = "adFree";
    public static final String adFreeText = "Ads removed";
    public static final String removeAdsSku = "remove_ads";

    // Interstitial place flags
    public static boolean isSearching = false;
    public static boolean interstitialAllowed = false;
    public static boolean catAdFlag = false;
    public static boolean showAd = false;
    public static boolean interstitialCategory = false;
    public static boolean wallAdFlag = false;
    public static boolean interstitialItem = false;
    public static boolean galleryLocked = false;

    // Screen switches
    public static boolean isPrivacyAccepted = true;
    public static boolean isUpdateAvailable = false;
    public static boolean showSplash = false;
    public static boolean hideNoAds = false;
    public static boolean isLoggedIn = false;
    public static boolean showExitAds = false;
    public static int retryCount = 0;
    public static int exitMode = 0;

    // Search and category hand-off
    public static String lastQuery = "";
    public static String lastFilter = "";

    // Read into locals only
    public static String API_KEY = "";
    public static String appAbout = "";
    public static String appFlavor = "";
    public static String appTag = "";
    public static String serverCode = "";
    public static String configTag = "";
    public static String defaultTag = "";
    public static String detailText = "";
    public static String pageLimit = "";
    public static String publisherId = "pub-0000000000000000";
    public static boolean debugMode = false;
    public static boolean debug = false;
    public static boolean menuFlag = false;
    public static boolean menuLoaded = false;
    public static boolean consentRequired = false;
    public static boolean isConsentRequired = false;
    public static boolean showBanner = false;
    public static boolean showAds = false;
    public static boolean isVerified = false;
    public static boolean isConnected = false;
    public static boolean adsShown = false;
    public static boolean isRated = false;
    public static boolean isSubscribed = false;
    public static boolean isFirstRun = false;
    public static boolean hasPurchase = false;
}
