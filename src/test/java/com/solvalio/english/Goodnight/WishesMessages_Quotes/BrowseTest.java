/*
 * Drives the wallpaper side of the app end to end under Robolectric through one AppDriver per
 * test. Each test starts from the splash screen with the network on, then taps drawer entries,
 * rows, buttons and search boxes. It lets the driver settle after each step and checks the text
 * dump from app.screen(), the current activity, or static state in AppConstants. The helpers nav,
 * list, search, toolbar and tab all look things up in whatever activity is current, so each must
 * come after the step that brought that activity up. tearDown stops the driver and resets
 * MainActivity.homeSelected and AppConstants.lastQuery, because static fields keep their values
 * from one test to the next in the same JVM.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.model.HomeImage;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.CategoryImageCallback;
import app.ui.gallery.WallpaperFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing wallpapers (drawer, Home, categories, tabs, search, favourites), then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Created fresh in start and stopped in tearDown; it holds the replacement server
     * (app.server), the intents the app hands to other apps in the order they were sent
     * (app.external), and the activity that is current.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // true turns the network on, the opposite of AppStart's offline mode; launching
        // SplashActivity with ACTION_MAIN is what the launcher does.
        app = new AppDriver(true);
        app.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void tearDown() {
        app.stop();
        // The Home switch and the search box change these statics, so they are put back to their
        // defaults here rather than left for the next test.
        MainActivity.homeSelected = true;
        AppConstants.lastQuery = "";
    }

    @Test
    public void drawerEntriesOpenTheirSectionsAndBackReturnsHome() {
        // Categories is a section shown inside MainActivity, so it changes the title rather than
        // starting an activity, and back returns that same activity to Home.
        nav(R.id.nav_category);
        assertTrue(app.screen(), app.screen().contains("title: Categories"));
        app.back();
        assertTrue(app.screen(), app.screen().contains("title: Home"));
        // ids and opened are paired by index, so both arrays must stay in the same order. Each
        // entry starts its own activity, and after back MainActivity must again be current and
        // showing Home.
        int[] ids = {R.id.nav_fav, R.id.nav_setting, R.id.nav_about, R.id.nav_priacy, R.id.nav_Latest};
        Class<?>[] opened = {FavouriteActivity.class, SettingActivity.class, AboutActivity.class,
                Activity_Privacy.class, WallpaperActivity.class};
        for (int i = 0; i < ids.length; i++) {
            nav(ids[i]);
            assertEquals(opened[i], app.current().getClass());
            app.back();
            assertTrue(app.screen(), app.current() instanceof MainActivity && app.screen().contains("title: Home"));
        }
        // These three entries leave the app, so their intents are collected in app.external in
        // call order: index 0 is the share chooser, 1 the rate link, and 2 the more-apps link. The
        // last two are compared with AppConstants values, not with literal strings.
        nav(R.id.nav_shareapp);
        nav(R.id.nav_rate);
        nav(R.id.nav_moreapp);
        assertEquals(Intent.ACTION_CHOOSER, app.external.get(0).getAction());
        assertEquals(AppConstants.cachedToken, app.external.get(1).getDataString());
        assertEquals(AppConstants.adPrefix, app.external.get(2).getDataString());
        nav(R.id.nav_home);
        assertTrue(app.screen(), app.screen().contains("title: Home"));
    }

    @Test
    public void homeRowsOpenDetailsTabsCategoriesAndTheHeartKeepsTodaysPicture() {
        String screen = app.screen();
        // Counts occurrences by splitting: with limit -1 the trailing empty part is kept, so three
        // rows give four parts and 4 - 1 = 3. Each of the three Home rows must hold six items.
        assertEquals(screen, 3, screen.split("\\[list of 6 items]", -1).length - 1);
        // clickItem taps the child with the given id inside the row at adapter position 2, not the
        // row itself.
        app.clickItem(list(R.id.rv_home_mostview), 2, R.id.iv_home_latest);
        assertTrue(app.screen(), app.screen().contains("candle,warm,calm"));
        app.back();
        app.click(R.id.iv_home_today);
        assertTrue(app.screen(), app.screen().contains("lantern,light,night"));
        app.back();
        // Reads the favourites table directly, so the check does not depend only on the toast
        // text.
        DatabaseHelper db = new DatabaseHelper(app.current());
        // Today's heart toggles: the first tap stores id 12 and the second removes it, and each
        // tap shows its own toast.
        app.click(R.id.button_today_fav);
        assertTrue(app.screen(), app.screen().contains("Added to favourites") && db.isFavourite("12"));
        app.click(R.id.button_today_fav);
        assertTrue(app.screen(), app.screen().contains("Removed from favourites") && !db.isFavourite("12"));
        // Each see-all button opens the tabbed screen on its own tab, so i must match both the
        // ViewPager page and the TabLayout tab. Each grid holds 12 wallpapers plus the loading
        // row, hence the minus one.
        int[] buttons = {R.id.button_latest_all, R.id.button_mostview_all, R.id.button_rated_all};
        for (int i = 0; i < 3; i++) {
            app.click(buttons[i]);
            assertEquals(i, ((ViewPager) app.current().findViewById(R.id.container)).getCurrentItem());
            assertEquals(i, ((TabLayout) app.current().findViewById(R.id.tabs)).getSelectedTabPosition());
            assertEquals(12, tab().getAdapter().getItemCount() - 1);
            app.back();
        }
        app.click(R.id.button_goto_cat);
        assertTrue(app.screen(), app.screen().contains("title: Categories") && app.screen().contains("Moon Nights"));
    }

    @Test
    public void categoriesComeFromTheServerAndATapOpensTheCategory() {
        nav(R.id.nav_category);
        // Four categories come from the server, and one of them shows an item count of 3.
        assertTrue(app.screen(), app.screen().contains("[list of 4 items]") && app.screen().contains("Items (3)"));
        // touchItem taps the whole row at position 1, which opens that category in its own
        // activity titled with its name.
        app.touchItem(list(R.id.rv_cat), 1);
        assertTrue(app.screen(), app.current() instanceof WallpaperByCatActivity
                && app.screen().contains("title: Starry Sky"));
    }

    @Test
    public void categoryGridShowsItsWallpapersAndOpensTheDetails() {
        nav(R.id.nav_category);
        app.touchItem(list(R.id.rv_cat), 1);
        // three wallpapers and the loading row
        assertTrue(app.screen(), app.screen().contains("[list of 4 items]"));
        // Position 1 is a wallpaper tile, since the loading row is not at position 0 (position 0
        // also opens details elsewhere).
        app.clickItem(list(R.id.rv_wall_by_cat), 1, R.id.iv_wall);
        assertTrue(app.screen(), app.screen().contains("stars,wish,sky"));
        app.back();
        // columns and tile size come from AdManager.updateScreenSize
        RecyclerView grid = list(R.id.rv_wall_by_cat);
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, so
        // this relies on the grid being shown again after back.
        View tile = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_wall);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The check that itemWidth is positive stops a zero width from passing just because an
        // unsized tile also reports zero.
        assertTrue(AppConstants.itemWidth > 0 && tile.getLayoutParams().width == AppConstants.itemWidth);
    }

    @Test
    public void tabsShowTheirGridsAndOpenTheDetails() {
        nav(R.id.nav_Latest);
        // 13 items are the 12 wallpapers of the first tab plus the loading row.
        assertTrue(app.screen(), app.screen().contains("[list of 13 items]"));
        ((TabLayout) app.current().findViewById(R.id.tabs)).getTabAt(1).select();
        // settle after select lets the ViewPager create the page for tab 1, which tab() then finds
        // by its position.
        app.settle();
        assertEquals(13, tab().getAdapter().getItemCount());
        app.clickItem(tab(), 0, R.id.iv_wall);
        assertTrue(app.screen(), app.screen().contains("310") && app.screen().contains("love,sleep,dreams"));
    }

    @Test
    public void searchFromHomeTabsAndCategoryOpensTheResults() {
        // Searching from Home opens SearchWallActivity, titled with the query and listing the
        // matches plus the loading row.
        search("moon");
        assertTrue(app.screen(), app.current() instanceof SearchWallActivity && app.screen().contains("title: moon")
                && app.screen().contains("[list of 3 items]"));
        app.clickItem(list(R.id.rv_wall_by_cat), 1, R.id.iv_wall);
        assertTrue(app.screen(), app.screen().contains("moon,crescent,calm"));
        app.back();
        // Two backs leave the results and then the details, returning to Home, so the next search
        // starts from the tabbed screen.
        app.back();
        app.click(R.id.button_latest_all);
        search("zzz");
        // A query with no matches still opens the results screen, showing the empty text.
        assertTrue(app.screen(), app.screen().contains("title: zzz") && app.screen().contains("Nothing here yet"));
        app.back();
        app.back();
        nav(R.id.nav_category);
        // The third search starts inside a category screen and still finds the wallpaper listed
        // under Starry Sky.
        app.touchItem(list(R.id.rv_cat), 0);
        search("stars");
        assertTrue(app.screen(), app.screen().contains("title: stars") && app.screen().contains("Starry Sky"));
    }

    @Test
    public void homeRowHeartsKeepTheirOwnSetWhileGridAndDetailsHeartsFillFavourites() {
        // The Home row heart uses its own set, so this tap does not show up in the favourites list
        // counted below.
        app.clickItem(list(R.id.rv_home_latest), 0, R.id.button_home_fav);
        nav(R.id.nav_category);
        app.touchItem(list(R.id.rv_cat), 0);
        app.clickItem(list(R.id.rv_wall_by_cat), 2, R.id.button_wall_fav);
        app.clickItem(list(R.id.rv_wall_by_cat), 1, R.id.button_wall_fav);
        // Item 1 is added and then removed, so only grid item 2 and details item 0 end up in
        // favourites.
        app.clickItem(list(R.id.rv_wall_by_cat), 1, R.id.button_wall_fav);
        assertTrue(app.screen(), app.screen().contains("Removed from favourites"));
        app.clickItem(list(R.id.rv_wall_by_cat), 0, R.id.iv_wall);
        app.menu(R.id.menu_favourite);
        assertTrue(app.screen(), app.screen().contains("Added to favourites"));
        app.back();
        // The favourites entry is reached through the options menu of the category screen.
        app.menu(R.id.nav_fav);
        // Two items: grid item 2 and the one from the details heart, with nothing from the Home
        // row heart.
        assertTrue(app.screen(), app.current() instanceof FavouriteActivity && app.screen().contains("[list of 2 items]"));
        app.clickItem(list(R.id.rv_wall), 0, R.id.iv_wall);
        assertTrue(app.screen(), app.screen().contains("moon,night,sky"));
        // Four backs leave favourites' details, favourites, the category screen and the Categories
        // section.
        for (int i = 0; i < 4; i++) {
            app.back();
        }
        // Home is built afresh: the row heart is still set, so a tap unsets it
        assertTrue(app.screen(), app.screen().contains("title: Home"));
        app.clickItem(list(R.id.rv_home_latest), 0, R.id.button_home_fav);
        assertTrue(app.screen(), app.screen().contains("Removed from favourites"));
    }

    @Test
    public void pagingStopsOnAnEmptyPage() {
        nav(R.id.nav_category);
        // Category 2 has three wallpapers; scrolling asked for page 2, which came back empty, so
        // reachedEnd stops further requests.
        app.touchItem(list(R.id.rv_cat), 2);
        WallpaperByCatActivity cat = (WallpaperByCatActivity) app.current();
        // page 2 was asked for on scroll and came back empty
        assertTrue(cat.reachedEnd && cat.page == 2 && cat.wallpapers.size() == 3);
        app.back();
        app.back();
        // Extras cid and cname given to the splash screen open that category directly. This one
        // has no wallpapers, so paging ends on page 1 and the empty text shows.
        Intent link = new Intent(Intent.ACTION_MAIN).putExtra("cid", "99").putExtra("cname", "Rainy Nights");
        app.launch(SplashActivity.class, link);
        cat = (WallpaperByCatActivity) app.current();
        assertTrue(app.screen(), cat.reachedEnd && cat.page == 1 && app.screen().contains("Nothing here yet"));
    }

    @Test
    public void categoryPagingGoesOnPastTheFirstPage() {
        // A page size of 2 splits the three wallpapers over two pages. This checks that page 2 is
        // fetched and appended, with each tile showing the category name.
        app.server.pageSize = 2;
        nav(R.id.nav_category);
        app.touchItem(list(R.id.rv_cat), 0);
        WallpaperByCatActivity cat = (WallpaperByCatActivity) app.current();
        assertTrue(app.screen(), cat.wallpapers.size() == 3 && app.screen().contains("    Moon Nights\n    Moon Nights\n    Moon Nights\n"));
    }

    @Test
    public void offlineHomeCategoriesCategoryAndTabsComeFromTheCache() {
        nav(R.id.nav_category);
        // Opening category 3 once while online stores its wallpapers, which the offline open below
        // reads back.
        app.touchItem(list(R.id.rv_cat), 3);
        app.back();
        // Clearing the active network makes the app see no connection while the server keeps
        // running.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        nav(R.id.nav_category);
        assertTrue(app.screen(), app.screen().contains("[list of 4 items]"));
        app.touchItem(list(R.id.rv_cat), 3);
        assertTrue(app.screen(), app.screen().contains("title: Candle Light") && app.screen().contains("[list of 4 items]"));
        app.back();
        nav(R.id.nav_home);
        assertEquals(app.screen(), 3, app.screen().split("\\[list of 6 items]", -1).length - 1);
        // no today's picture offline: its heart and its image do nothing
        app.click(R.id.button_today_fav);
        app.click(R.id.iv_home_today);
        assertTrue(app.screen(), app.current() instanceof MainActivity && !app.screen().contains("favourites"));
        // the cached latest page: ids 12..7, sorted by views and by rating for the tabs
        String[] order = {"12,11,10,9,8,7,", "7,10,8,11,9,12,", "11,8,7,10,9,12,"};
        int[] buttons = {R.id.button_latest_all, R.id.button_mostview_all, R.id.button_rated_all};
        // Each pass opens one tab's first item and compares the list handed to the details screen;
        // two backs return from details and then from the tabbed screen to Home.
        for (int i = 0; i < 3; i++) {
            app.click(buttons[i]);
            app.clickItem(tab(), 0, R.id.iv_wall);
            assertEquals(order[i], ids());
            app.back();
            app.back();
        }
    }

    @Test
    public void failedFetchesKeepTheCachedRowsAndShowTheEmptyTexts() {
        // Stopping the server makes every fetch fail, so each of the three Home rows shows the
        // empty text.
        app.server.stop();
        nav(R.id.nav_home);
        assertEquals(app.screen(), 3, app.screen().split("Nothing here yet", -1).length - 1);
        app.click(R.id.button_latest_all);
        assertTrue(app.screen(), app.screen().contains("Nothing here yet"));
        // The failed fetch leaves the six cached latest rows in the database in place.
        assertEquals(6, new DatabaseHelper(app.current()).loadWallpapers("latest", "").size());
    }

    @Test
    public void categoryFilterKeepsMatchingTitlesAndOpensTheOneTapped() {
        nav(R.id.nav_category);
        // an image load that ends while the rows wait for the layout after a change does nothing
        CategoryAdapter cats = (CategoryAdapter) ((AnimationAdapter) list(R.id.rv_cat).getAdapter()).getWrappedAdapter();
        RecyclerView.ViewHolder row = list(R.id.rv_cat).findViewHolderForAdapterPosition(0);
        cats.notifyDataSetChanged();
        // Runs row 0's image callback after the data change but before any layout pass; the test
        // goes on only if this does not throw.
        new CategoryImageCallback(cats, row).onSuccess();
        MenuItem item = toolbar().getMenu().findItem(R.id.search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery("SKY", false);
        app.settle();
        assertTrue(app.screen(), app.screen().contains("[list of 1 items]") && app.screen().contains("Starry Sky"));
        // Position 0 of the filtered list must open Starry Sky, so taps map through the filtered
        // list, not the full one.
        app.touchItem(list(R.id.rv_cat), 0);
        assertTrue(app.screen(), app.screen().contains("title: Starry Sky"));
    }

    @Test
    public void detailsOpenOnTheItemTappedInTheListItCameFrom() {
        app.clickItem(list(R.id.rv_home_rated), 3, R.id.iv_home_latest);
        WallPaperDetailsActivity details = (WallPaperDetailsActivity) app.current();
        // AppConstants.wallpaperItems holds the whole row that was tapped in its row order, and
        // the pager starts on the tapped index 3.
        assertEquals("11,3,4,8,7,1,", ids());
        assertEquals(3, details.pager.getCurrentItem());
        assertTrue(app.screen(), app.screen().contains("sleep,cute,dreams"));
        app.back();
        nav(R.id.nav_category);
        app.touchItem(list(R.id.rv_cat), 0);
        app.clickItem(list(R.id.rv_wall_by_cat), 2, R.id.iv_wall);
        details = (WallPaperDetailsActivity) app.current();
        // From the category grid, the list holds only the three wallpapers and not the loading
        // row, so tapped position 2 is pager item 2.
        assertEquals("3,2,1,", ids());
        assertEquals(2, details.pager.getCurrentItem());
        assertTrue(app.screen(), app.screen().contains("moon,night,sky"));
    }

    private void nav(int id) {
        ((NavigationView) app.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        app.settle();
    }

    private RecyclerView list(int id) {
        return app.current().findViewById(id);
    }

    /** Types the query into the toolbar's search box and submits it. */
    private void search(String query) {
        MenuItem item = toolbar().getMenu().findItem(R.id.search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        app.settle();
    }

    private Toolbar toolbar() {
        return find(app.current().getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first Toolbar in child order, or null when the tree
     * holds none; the loop condition also stops at views that are not groups.
     */
    private static Toolbar find(View v) {
        if (v instanceof Toolbar) {
            return (Toolbar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = find(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The grid of the tab WallpaperActivity shows. */
    private RecyclerView tab() {
        // The fragment manager can hold neighbouring pages too, so the fragment is matched by
        // position against the shown page. null means that page has not been created yet.
        int shown = ((ViewPager) app.current().findViewById(R.id.container)).getCurrentItem();
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WallpaperFragment && ((WallpaperFragment) f).position == shown) {
                return ((WallpaperFragment) f).recyclerView;
            }
        }
        return null;
    }

    /** The ids of the list the details screen pages through. */
    private static String ids() {
        // Each id is followed by a comma, so expected strings end with one, e.g. "3,2,1,".
        StringBuilder sb = new StringBuilder();
        for (HomeImage h : AppConstants.wallpaperItems) {
            sb.append(h.id).append(',');
        }
        return sb.toString();
    }
}
