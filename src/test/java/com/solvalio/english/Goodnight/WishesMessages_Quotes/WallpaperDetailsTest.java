/*
 * Opens wallpaper details from home and checks the stats shown and how swiping updates them, the
 * favourite toggle, the rating dialog, saving after the storage permission, setting the wallpaper,
 * and sharing, plus how failures and late-arriving stats are handled. The nested Gallery provider
 * is registered under the media authority and gives each inserted row a temp file, which the
 * resolver writes and reads through registered stream suppliers. Tests read server state back with
 * plain HTTP to the stub mirror and read screen text through the driver, waiting for text because
 * snackbars vanish.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Wallpaper details and swiping, the heart there, rating, save/set/share, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsTest {

    /**
     * Permission that is requested on download and granted up front in the later save tests.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private AppDriver app;
    private Gallery gallery;
    private WallPaperDetailsActivity details;

    /** Stands in for the platform's media store (the gallery): each inserted row has a real file behind it. */
    public static class Gallery extends ContentProvider {
        /**
         * Inserted files in insert order; row id n maps to index n - 1.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /** Files are read and written through the resolver's stream hooks (a closed ParcelFileDescriptor needs JDK internals). */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                // Each insert makes a new temp file, and its row id is the list size after adding,
                // so ids start at 1.
                File f = File.createTempFile("gallery", ".jpg");
                files.add(f);
                Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
                ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
                // Each supplier opens a new stream on every request, so a file written on save can
                // be read back later.
                resolver.registerOutputStreamSupplier(row, () -> open(() -> new FileOutputStream(f)));
                resolver.registerInputStreamSupplier(row, () -> open(() -> new FileInputStream(f)));
                return row;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Rethrows any exception from opening a stream as IllegalStateException, which a supplier
         * lambda is allowed to throw.
         */
        private static <T> T open(java.util.concurrent.Callable<T> stream) {
            try {
                return stream.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private File file(Uri uri) {
            // Ids are 1-based, so id 3 reads files.get(2); an id past the list throws
            // IndexOutOfBoundsException.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row with the file path under _data, whatever the projection, selection
            // or order.
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {file(uri).getPath()});
            return c;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated without changing anything; delete reports none.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Starts the app, then taps tile pos of Home's Latest row (ids 12, 11, 10, 9 ...), or today's picture when pos < 0. */
    private void openFromHome(int pos) throws Exception {
        app = new AppDriver(true);
        // Registered before launch so the app's media writes reach it; the field keeps it for
        // inspecting saved files.
        gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        Activity home = app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (pos < 0) {
            app.click(R.id.iv_home_today);
        } else {
            // Taps the image view inside the list row at pos.
            app.clickItem((RecyclerView) home.findViewById(R.id.rv_home_latest), pos, R.id.iv_home_latest);
        }
        details = (WallPaperDetailsActivity) app.current();
    }

    /** One wallpaper's entry as the server lists it now. */
    private static JSONObject onServer(String id) throws Exception {
        // Scans the latest feed's HD_WALLPAPER array for the id and throws AssertionError if it is
        // missing.
        JSONArray all = new JSONObject(get("latest")).getJSONArray("HD_WALLPAPER");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no wallpaper " + id);
    }

    private static String get(String query) throws Exception {
        // Talks to the stub server directly, so results show what the app's requests changed, such
        // as a view count one above the screen after opening.
        try (InputStream in = new URL("http://mirror-one.example/api.php?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private float stars() {
        return ((RatingBar) details.findViewById(R.id.rating_wall_details)).getRating();
    }

    /** Waits until the screen shows text (a snackbar leaves after 1.5 s of looper time, so no settling first). */
    private void see(String text) {
        app.waitFor(text, () -> app.screen().contains(text));
    }

    private void menu(int itemId, String text) {
        // Clicks the options item on the activity itself, then waits for the resulting text.
        shadowOf(details).clickMenuItem(itemId);
        see(text);
    }

    private void rate(float stars, String text) {
        // Acts on the latest dialog, so the rating dialog must be the newest one shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.rating_add)).setRating(stars);
        d.findViewById(R.id.button_submit_rating).performClick();
        see(text);
    }

    private void swipeTo(int page) {
        ((ViewPager) details.findViewById(R.id.vp_wall_details)).setCurrentItem(page);
    }

    @Test
    public void detailsShowTheTappedItemsStatsAndSwipingUpdatesThem() throws Exception {
        openFromHome(1);
        String screen = app.screen();
        // Tile 1 is id 11: the screen shows 45 views and 5 downloads, while the server already
        // counts this opening as the 46th view.
        assertTrue(screen, screen.contains("activity: WallPaperDetailsActivity\ntitle: \n  Set as Wallpaper\n  45\n  5\n  candle,love,heart"));
        assertEquals(5f, stars(), 0f);
        assertEquals("46", onServer("11").getString("total_views"));
        // Page 2 is id 10: the screen shows 150 views and 4 stars, and the server has 151 views.
        swipeTo(2);
        app.settle();
        screen = app.screen();
        assertTrue(screen, screen.contains("  150\n  18\n  candle,warm,calm"));
        assertEquals(4f, stars(), 0f);
        assertEquals("151", onServer("10").getString("total_views"));
        int[] states = new int[3];
        // Records the sheet state after each of three info taps; the sequence 4, 3, 5 shows that
        // each tap moves it to a different state.
        for (int i = 0; i < 3; i++) {
            app.menu(R.id.menu_info);
            states[i] = details.bottomSheet.getState();
        }
        assertEquals("[4, 3, 5]", java.util.Arrays.toString(states));
    }

    @Test
    public void heartAddsAndRemovesTheWallpaperOnScreen() throws Exception {
        openFromHome(-1);
        // Today's picture is id 12, the key the favourites database is checked with.
        assertTrue(app.screen(), app.screen().contains("  8\n  0\n  lantern,light,night"));
        menu(R.id.menu_favourite, "Added to favourites");
        assertTrue(details.favouritesDb.isFavourite("12"));
        menu(R.id.menu_favourite, "Removed from favourites");
        assertTrue(!details.favouritesDb.isFavourite("12"));
    }

    @Test
    public void ratingAsksForStarsStoresTheRatingAndShowsItNextTime() throws Exception {
        openFromHome(2);
        app.menu(R.id.menu_rating);
        assertTrue(app.screen(), app.screen().contains("dialog:\n  Rate this wallpaper\n  Submit"));
        // A zero rating is refused with a message.
        rate(0f, "Please select a rating");
        rate(3f, "Thanks for rating");
        // Id 10 had one rating of 4; adding 3 makes two ratings averaging 3.5, seen on screen, in
        // the shared item list and on the server.
        assertEquals(3.5f, stars(), 0f);
        assertEquals("2", AppConstants.wallpaperItems.get(2).totalRate);
        assertEquals("3.5", onServer("10").getString("rate_avg"));
        // Reopening shows the stored rating 3 preselected.
        menu(R.id.menu_rating, "dialog:\n  Your recent rating");
        assertEquals(3f, ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.rating_add)).getRating(), 0f);
        // With no active network, a further submit is refused with the no-connection message.
        shadowOf(details.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        rate(4f, "Internet not connected");
    }

    @Test
    public void saveAfterPermissionSetAndShareUseTheImage() throws Exception {
        openFromHome(2);
        app.menu(R.id.menu_download);
        assertEquals(STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 102 with result -1 (denied) shows the denial; 0 (granted) then saves.
        details.onRequestPermissionsResult(102, new String[] {STORAGE}, new int[] {-1});
        see("Permission denied");
        details.onRequestPermissionsResult(102, new String[] {STORAGE}, new int[] {0});
        see("Image Saved Successful");
        // Saving raises downloads from 18 to 19, both on screen and on the server.
        see("  150\n  19\n");
        assertEquals("19", onServer("10").getString("total_download"));
        // The first gallery file holds the saved image's bytes.
        assertTrue(gallery.files.get(0).length() > 0);

        // Granting up front lets set-as-wallpaper go on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        menu(R.id.menu_setwall, "Wallpaper set successfully");
        assertNotNull(shadowOf(WallpaperManager.getInstance(details)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        app.menu(R.id.menu_share);
        Intent chooser = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Row id 3 means the shared image is the third row inserted into the gallery in this test.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 3), send.getData());
    }

    @Test
    public void aSecondRatingFromThisDeviceSaysAlreadyAndChangesNothing() throws Exception {
        openFromHome(2);
        // Rates as this device straight on the server, so the app's own rating becomes a repeat.
        String device = Settings.Secure.getString(details.getContentResolver(), "android_id");
        get("rate&post_id=10&device_id=" + device + "&rate=2.0");
        menu(R.id.menu_rating, "dialog:\n  Your recent rating");
        // The repeat is refused: the screen keeps 4 stars and the list keeps one rating averaging
        // 4.0, while the server holds two ratings averaging 3.0 from 4 and 2.
        rate(5f, "You have already rated this");
        app.settle();
        assertEquals(4f, stars(), 0f);
        assertEquals("1", AppConstants.wallpaperItems.get(2).totalRate);
        assertEquals("4.0", AppConstants.wallpaperItems.get(2).rateAvg);
        assertEquals("3.0", onServer("10").getString("rate_avg"));
        assertEquals("2", onServer("10").getString("total_rate"));
    }

    @Test
    public void statsLandOnTheItemTheyWereFetchedForAfterQuickSwipes() throws Exception {
        // Opens on id 11 and downloads id 10 directly on the server.
        openFromHome(1);
        get("wallpaper_download_id=10");
        // Two swipes before settling leave two stats fetches in flight, and each result must land
        // on the item it was fetched for.
        swipeTo(2);
        swipeTo(3);
        app.settle();
        // Page 2 (id 10) gets 19 downloads and 151 views, page 3 gets its own 2 and 28, and page 1
        // keeps its earlier 46.
        assertEquals("19", AppConstants.wallpaperItems.get(2).totalDownload);
        assertEquals("151", AppConstants.wallpaperItems.get(2).totalViews);
        assertEquals("2", AppConstants.wallpaperItems.get(3).totalDownload);
        assertEquals("28", AppConstants.wallpaperItems.get(3).totalViews);
        assertEquals("46", AppConstants.wallpaperItems.get(1).totalViews);
        assertTrue(app.screen(), app.screen().contains("  27\n  2\n  clouds,sleep,soft"));
    }

    @Test
    public void aFailedDownloadShowsTheErrorText() throws Exception {
        openFromHome(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With the server stopped, download and share both show their error text and nothing
        // reaches the gallery.
        app.server.stop();
        menu(R.id.menu_download, "ERRS1: Image can not save!!");
        menu(R.id.menu_share, "ERRS2: Can't share no image found!!");
        assertTrue(gallery.files.isEmpty());
    }

    @Test
    public void failedStatsLeaveTheDetailsAndTheirValuesAsTheyWere() throws Exception {
        openFromHome(1);
        // Failed stats leave the activity open, page 2 still showing 150 views, and its rating at
        // 4.0.
        app.server.stop();
        swipeTo(2);
        app.settle();
        assertTrue(app.screen(), app.current() == details && app.screen().contains("  150\n"));
        assertEquals("4.0", AppConstants.wallpaperItems.get(2).rateAvg);
    }

    @Test
    public void aFailedDownloadAfterASaveSharesNothing() throws Exception {
        openFromHome(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        menu(R.id.menu_download, "Image Saved Successful");
        app.settle();
        // Even after a successful save, share fails once the server is stopped, and no external
        // intent is recorded.
        app.server.stop();
        menu(R.id.menu_share, "ERRS2: Can't share no image found!!");
        assertTrue(app.external.isEmpty());
    }
}
