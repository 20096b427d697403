/*
 * Checks the GIF part of the app under Robolectric: the top main screen, the GIF screen with its
 * three paged tabs, GIF categories, GIF search and GIF details. Each test builds a fresh AppDriver
 * through start, which can first switch the replacement server into GIF category mode. It then
 * reaches the screen under test through topMain, gifScreen or gifCategories. The helpers tab,
 * search and assertShows read from whatever activity is current, so they rely on the previous step
 * having settled. tearDown stops the driver and clears the AppConstants statics for GIF category
 * mode, last query and last filter, so one test's searches cannot change another's results.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.RatingBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppConstants;
import app.model.GifWallpaper;
import app.ui.gallery.GifFragment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The GIF screen, GIF categories, GIF search, GIF details and the top main screen. */
@RunWith(RobolectricTestRunner.class)
public class GifTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.stop();
        AppConstants.isGifCat = false;
        AppConstants.lastQuery = "";
        AppConstants.lastFilter = "";
    }

    /** Starts the app from the splash screen and returns Home (MainActivity). */
    private MainActivity start(boolean gifCategories) throws Exception {
        app = new AppDriver(true);
        if (gifCategories) {
            // Set on the server before launch, so the start already receives the GIF category
            // setting.
            app.server.set("use_gifcat", "1");
        }
        return (MainActivity) app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Nothing in the app starts Activity_TopMain, so it is launched as the launcher would, after the start. */
    private Activity_TopMain topMain(boolean gifCategories) throws Exception {
        start(gifCategories);
        return (Activity_TopMain) app.launch(Activity_TopMain.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Opens the GIF categories section of Home, whose drawer entry is hidden, through its handler. */
    private MainActivity gifCategories() throws Exception {
        MainActivity main = start(false);
        // The entry is hidden, so instead of tapping it the test checks that it stays hidden and
        // calls the activity's handler directly with that item.
        MenuItem gifEntry = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_gif);
        assertFalse(gifEntry.isVisible());
        main.onNavigationItemSelected(gifEntry);
        app.settle();
        return main;
    }

    private GIFActivity gifScreen(boolean gifCategories) throws Exception {
        topMain(gifCategories);
        // click returns the activity that is current once the click has settled.
        return (GIFActivity) app.click(R.id.button_gallery);
    }

    private GifFragment tab(int pos) {
        ((ViewPager) app.current().findViewById(R.id.container_gifs)).setCurrentItem(pos);
        app.settle();
        for (Fragment f : ((GIFActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (((GifFragment) f).category == pos) {
                return (GifFragment) f;
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    /**
     * Ids joined by spaces with the trailing space trimmed, e.g. 100005 and 100004 give "100005
     * 100004".
     */
    private static String ids(List<GifWallpaper> gifs) {
        StringBuilder sb = new StringBuilder();
        for (GifWallpaper g : gifs) {
            sb.append(g.id).append(' ');
        }
        return sb.toString().trim();
    }

    private Activity search(String text) {
        // The search box is the action view of the current activity's options menu. Submitting
        // with true fires the search, and settle returns the activity it leads to.
        SearchView box = (SearchView) shadowOf(app.current()).getOptionsMenu().findItem(R.id.search).getActionView();
        box.setQuery(text, true);
        return app.settle();
    }

    private void assertShows(String text) {
        String screen = app.screen();
        assertTrue(screen, screen.contains(text));
    }

    @Test
    public void topMainShowsTodaysGifAndItsButtonsWork() throws Exception {
        Activity_TopMain top = topMain(false);
        assertShows("Today");
        // The banner image stays hidden, while today's GIF view is loaded with a controller whose
        // text names that GIF's file.
        assertEquals(android.view.View.GONE, top.bannerImage.getVisibility());
        assertTrue(String.valueOf(top.todayGifView.getController()), String.valueOf(top.todayGifView.getController()).contains("g100008.gif"));
        app.click(R.id.button_rateapp);
        app.click(R.id.button_share);
        // Rate and share leave the app, so app.external holds the market link at 0 and the share
        // chooser at 1.
        assertTrue(app.external.get(0).getData().toString().startsWith("market://"));
        assertEquals(Intent.ACTION_CHOOSER, app.external.get(1).getAction());
        assertTrue(app.click(R.id.button_privacy) instanceof Activity_Privacy);
        app.back();
        assertTrue(app.click(R.id.iv_home_today_gif) instanceof GIFsDetailsActivity);
        assertShows("love,hug,cute");
        app.back();
        assertTrue(app.click(R.id.button_gallery) instanceof GIFActivity);
    }

    @Test
    public void aFailedFirstPageShowsTheEmptyTextInPlaceOfTheSpinner() throws Exception {
        topMain(false);
        // The server is stopped after the top screen is up but before the GIF screen opens, so the
        // first page request of the Latest tab fails.
        app.server.stop();
        app.click(R.id.button_gallery);
        GifFragment latest = tab(0);
        assertTrue(latest.emptyView.isShown() && !latest.progressBar.isShown());
    }

    @Test
    public void gifScreenShowsThreePagedTabsAndItsMenuWorks() throws Exception {
        gifScreen(false);
        assertShows("  Latest\n  Most Viewed\n  Top Rated\n");
        // Expected order for each of the three tabs, read from the fragment's items after its page
        // has loaded.
        assertEquals("100008 100007 100006 100005 100004 100003 100002 100001", ids(tab(0).items));
        assertEquals("100005 100001 100004 100006 100002 100003 100007 100008", ids(tab(1).items));
        assertEquals("100005 100001 100004 100006 100002 100007 100008 100003", ids(tab(2).items));
        // Menu ids and the activities they open are paired by index, and back returns to the GIF
        // screen before the next entry.
        int[] menu = {R.id.nav_about, R.id.nav_fav, R.id.nav_priacy, R.id.nav_setting, R.id.menu_noads};
        Class<?>[] opens = {AboutActivity.class, FavouriteActivity.class, Activity_Privacy.class, SettingActivity.class,
            Activity_Billing.class};
        for (int i = 0; i < menu.length; i++) {
            assertEquals(opens[i], app.menu(menu[i]).getClass());
            app.back();
        }
        app.menu(R.id.nav_moreapp);
        app.menu(R.id.nav_rate);
        app.menu(R.id.nav_shareapp);
        // Three intents in call order, so index 1 is the rate link and 2 the share chooser; the
        // GIF screen stays current.
        assertEquals(3, app.external.size());
        assertTrue(app.external.get(1).getData().toString().startsWith("market://"));
        assertEquals(Intent.ACTION_CHOOSER, app.external.get(2).getAction());
        assertTrue(app.current() instanceof GIFActivity);
    }

    @Test
    public void gifCategoriesSectionListsThemAndATapSearchesThatCategory() throws Exception {
        MainActivity main = gifCategories();
        assertShows("title: GIFs\n");
        assertShows("[list of 3 items]\n    Good Night\n    Sweet Dreams\n    Love\n");
        // Tapping category 1 runs a GIF search titled with that category's name in lower case.
        app.touchItem((RecyclerView) main.findViewById(R.id.rv_gifcat), 1);
        SearchGIFActivity results = (SearchGIFActivity) app.current();
        assertShows("title: sweet dreams");
        assertEquals("100005 100004", ids(results.gifItems));
    }

    @Test
    public void gifSearchBoxListsMatchesAndOpensTheirDetails() throws Exception {
        gifScreen(false);
        SearchGIFActivity results = (SearchGIFActivity) search("cute");
        assertShows("title: cute");
        assertEquals("100008 100005", ids(results.gifItems));
        // Position 1 of the results is 100005, whose details show its figures and tags.
        app.clickItem((RecyclerView) results.findViewById(R.id.rv_wall_by_cat), 1, R.id.iv_wall);
        assertTrue(app.current() instanceof GIFsDetailsActivity);
        assertShows("260\n  28\n  sweet dreams,cat,cute\n");
    }

    @Test
    public void gifDetailsPageRateFavouriteAndShare() throws Exception {
        gifScreen(false);
        // Position 2 of the Latest tab is 100006, the id whose favourite is checked below.
        app.clickItem(tab(0).recyclerView, 2, R.id.iv_wall);
        GIFsDetailsActivity details = (GIFsDetailsActivity) app.current();
        assertShows("90\n  8\n  love,heart\n");
        app.menu(R.id.menu_favourite);
        assertShows("Added to favourites");
        assertTrue(details.favouriteDb.isFavourite("100006"));
        app.menu(R.id.menu_rating);
        // The rating dialog is reached through Robolectric's latest dialog; submitting it updates
        // the details rating bar to 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_submit_rating).performClick();
        app.settle();
        assertShows("Thanks for rating");
        assertEquals(4.0f, ((RatingBar) details.findViewById(R.id.rating_wall_details)).getRating(), 0.01f);
        // Paging to index 3 shows 100005, so the shown details follow the pager.
        details.pager.setCurrentItem(3);
        app.settle();
        assertShows("260\n  28\n  sweet dreams,cat,cute\n");
        // Write permission is granted before sharing so the GIF can be stored; the stream in the
        // chooser's inner intent ends with that file's path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        app.menu(R.id.menu_share);
        Intent send = app.external.get(app.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Acme_Gifs/g100005.gif"));
    }

    @Test
    public void gifCategoryModeShowsCategoriesInTabZero() throws Exception {
        gifScreen(true);
        assertShows("  Categories\n  Latest\n  Most Viewed\n");
        GifFragment first = tab(0);
        assertEquals(3, first.catRecyclerView.getAdapter().getItemCount());
        // In category mode tab 0 lists the three categories and loads no GIF items.
        assertEquals(0, first.items.size());
        assertEquals("100008 100007 100006 100005 100004 100003 100002 100001", ids(tab(1).items));
        // tab(1) moved the pager, so page 0 is shown again before its category row is tapped.
        tab(0);
        app.touchItem(first.catRecyclerView, 2);
        assertShows("title: Love");
        assertEquals("100008 100007 100006", ids(((SearchGIFActivity) app.current()).gifItems));
        app.back();
        // the GIF screen's search box searches every category, whatever category was tapped before
        assertEquals("100008 100007 100006 100002", ids(((SearchGIFActivity) search("love")).gifItems));
    }

    @Test
    public void searchFiltersByTheCategoryGivenAndOnlyThen() throws Exception {
        MainActivity main = gifCategories();
        app.touchItem((RecyclerView) main.findViewById(R.id.rv_gifcat), 2);
        assertEquals("100008 100007 100006", ids(((SearchGIFActivity) app.current()).gifItems));
        app.back();
        // the same words typed into the section's search box search every category
        SearchGIFActivity all = (SearchGIFActivity) search("love");
        assertEquals("100008 100007 100006 100002", ids(all.gifItems));
    }

    @Test
    public void aSecondSaveSaysAlreadySaved() throws Exception {
        gifScreen(false);
        app.clickItem(tab(0).recyclerView, 0, R.id.iv_wall);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The first save writes the file and the shown figures stay the same; a second save
        // reports that the GIF is already saved and still leaves them unchanged.
        app.menu(R.id.menu_download);
        assertShows("GIF saved to /Acme_Gifs");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Acme_Gifs/g100008.gif").exists());
        assertShows("5\n  1\n  love,hug,cute\n");
        app.menu(R.id.menu_download);
        assertShows("GIF already saved");
        assertShows("5\n  1\n  love,hug,cute\n");
    }

    @Test
    public void failedStatsLeaveTheDetailsAndTheirValuesAsTheyWere() throws Exception {
        gifScreen(false);
        app.clickItem(tab(0).recyclerView, 2, R.id.iv_wall);
        GIFsDetailsActivity details = (GIFsDetailsActivity) app.current();
        // With the server stopped, paging to index 3 must keep the same details activity. It shows
        // 100005's figures and keeps its rateAvg.
        app.server.stop();
        details.pager.setCurrentItem(3);
        app.settle();
        assertTrue(app.current() == details);
        assertShows("260\n");
        assertEquals("5.0", AppConstants.gifItems.get(3).rateAvg);
    }

    @Test
    public void aDownloadCutShortIsNotKeptAsSaved() throws Exception {
        gifScreen(false);
        app.clickItem(tab(0).recyclerView, 1, R.id.iv_wall);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The server sends image responses cut short, so the download fails and reports an error.
        app.server.cutImages = true;
        app.menu(R.id.menu_download);
        assertShows("Something went wrong, please try again");
        app.server.cutImages = false;
        app.menu(R.id.menu_download);
        assertShows("GIF saved to /Acme_Gifs");
        File saved = new File(Environment.getExternalStorageDirectory(), "Acme_Gifs/g100007.gif");
        // After a full download the saved file has exactly as many bytes as the resource the
        // server sends, so the cut-short attempt was not kept as saved.
        assertEquals(getClass().getResourceAsStream("/apiserver/images/g100007.gif").readAllBytes().length, saved.length());
    }
}
