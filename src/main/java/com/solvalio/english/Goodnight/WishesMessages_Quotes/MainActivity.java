/*
 * Hosts the main screen. A navigation drawer's items either swap a fragment into frame_layout,
 * hand an action string to the AdManager, or start another activity. Startup shows HomeFragment
 * when AppConstants.isPrivacyAccepted is set and CategoriesFragment otherwise. The static
 * homeSelected flag, written by onCreate and handleNavItem, decides in onBackPressed whether Back
 * returns to Home or opens an exit dialog whose layout and ad content depend on AppConstants. The
 * AdManager callback also feeds menu ids into handleNavItem, so drawer taps and ad responses share
 * one dispatch path.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.callbacks.ResultCallback;
import app.ui.gallery.CategoriesFragment;
import app.ui.gallery.DialogCancelListener2;
import app.ui.gallery.ExitClickListener2;
import app.ui.gallery.GifCategoryFragment;
import app.ui.gallery.HomeFragment;
import app.ui.gallery.VisitLinkClickListener;

import com.google.android.material.navigation.NavigationView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Support fragment manager, stored in onCreate and passed to replaceFragment by handleNavItem
     * and onBackPressed; it stays null until onCreate runs.
     */
    public FragmentManager fragmentManager;

    /**
     * Created in onCreate with a callback bound to this activity; handleNavItem reaches it through
     * its MainActivity argument to run ad-side actions.
     */
    public AdManager adManager;
    /**
     * This is static, so every MainActivity instance shares it; onCreate sets it again when it
     * shows Home. onBackPressed reads it to choose between returning to
     * Home and showing the exit dialog.
     */
    public static boolean homeSelected = true;
    /**
     * Static so the static handleNavItem can retitle it; onCreate reassigns it, so it refers to
     * the toolbar of the MainActivity that last ran onCreate.
     */
    public static Toolbar toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // onResponse treats pos as a navigation menu id and ignores the action string, so an
        // ad-manager response reopens a screen through the same switch as a drawer tap.
        adManager = new AdManager(MainActivity.this,new ResultCallback() {
            @Override
            public void onStart() {
                // isInMultiWindowMode exists only from API 24 (N); on older devices
                // AppConstants.isGifMode keeps whatever value it already had.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppConstants.isGifMode=isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int pos, String action) {
                handleNavItem(MainActivity.this, pos);
            }
        });
        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fragmentManager = getSupportFragmentManager();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar; syncState matches that icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        String appFlavor = AppConstants.appFlavor;
        // The GIF item is hidden from the drawer on every start; handleNavItem still handles its
        // id if that id reaches it through the ad-manager callback.
        navigationView.getMenu().findItem(R.id.nav_gif).setVisible(false);

        // Without privacy acceptance the first screen is Categories and homeSelected keeps its
        // earlier value; onBackPressed then goes straight to the exit dialog, because its Home
        // branch also requires isPrivacyAccepted.
        if (AppConstants.isPrivacyAccepted) {
            homeSelected = true;
            replaceFragment(new HomeFragment(), getResources().getString(R.string.menu_home), fragmentManager);
            Objects.requireNonNull(getSupportActionBar()).setTitle(
                    getResources().getString(R.string.menu_home));
        } else {
            replaceFragment(new CategoriesFragment(), getResources().getString(R.string.menu_categories), fragmentManager);
            Objects.requireNonNull(getSupportActionBar()).setTitle(
                    getResources().getString(R.string.menu_categories));
        }


        String serverCode = AppConstants.serverCode;
        LinearLayout linearLayout = findViewById(R.id.adView);
        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(linearLayout, frameLayout);
    }

    /**
     * Static dispatcher shared by drawer selection and the ad-manager callback. Fragment cases
     * replace the content and set homeSelected, which is true only for Home. Favorite, setting,
     * about, privacy, shareapp and rateapp just forward an action string. Latest and more-apps
     * build an intent that is started after the switch. Ids with no case do nothing. Example:
     * nav_category sets homeSelected to false, so the next Back press loads Home instead of
     * showing the exit dialog.
     */
    public static void handleNavItem(MainActivity context, int id) {
        Intent intent = null;

        switch (id) {
            case R.id.nav_home:
                homeSelected = true;
                context.replaceFragment(new HomeFragment(), context.getResources().getString(
                        R.string.menu_home), context.fragmentManager);
                // Home retitles through the support action bar and the other fragment cases
                // through the static toolbar. onCreate made that toolbar the support action bar,
                // so both reach the same view.
                context.getSupportActionBar().setTitle(
                        context.getResources().getString(R.string.menu_home));
                break;

            case R.id.nav_category:
                homeSelected = false;
                context.replaceFragment(new CategoriesFragment(), context.getResources().getString(
                        R.string.menu_categories), context.fragmentManager);
                toolbar.setTitle(context.getResources().getString(R.string.menu_categories));
                break;

            case R.id.nav_gif:
                homeSelected = false;
                context.replaceFragment(new GifCategoryFragment(), context.getResources().getString(
                        R.string.menu_gifs), context.fragmentManager);
                toolbar.setTitle(context.getResources().getString(R.string.menu_gifs));
                break;

            case R.id.nav_fav:
                context.adManager.handleAction("favorite");
                break;

            case R.id.nav_setting:
                context.adManager.handleAction("setting");
                break;

            case R.id.nav_about:
                context.adManager.handleAction("about");
                break;

            case R.id.nav_Latest:
                homeSelected = false;
                // Opens WallpaperActivity with a pos extra of 0 and clears homeSelected, so after
                // returning here the next Back press loads Home first.
                intent = new Intent(context, WallpaperActivity.class);
                intent.putExtra("pos", 0);
                break;

            case R.id.nav_priacy:
                context.adManager.handleAction("privacy");
                break;

            case R.id.nav_shareapp:
                context.adManager.handleAction("shareapp");
                break;

            case R.id.nav_rate:
                context.adManager.handleAction("rateapp");
                break;

            case R.id.nav_moreapp:
                // Views the URI parsed from AppConstants.adPrefix in whichever app handles
                // ACTION_VIEW for it; if no app does, startActivity throws
                // ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.adPrefix));
                break;
        }

        if (intent != null)
            context.startActivity(intent);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as handled and shows it as selected in the drawer.
        handleNavItem(this, item.getItemId());
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one straight after onCreate.
        adManager.fetchConfig();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // With the drawer open, the press only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        // Back from any non-Home fragment returns to Home first. The exit dialog opens only from
        // Home, or whenever privacy has not been accepted.
        if (!homeSelected && AppConstants.isPrivacyAccepted) {
            homeSelected = true;
            replaceFragment(new HomeFragment(), getResources().getString(R.string.menu_home), fragmentManager);
            Objects.requireNonNull(getSupportActionBar()).setTitle(
                    getResources().getString(R.string.menu_home));
        } else {
            final Dialog dialog = new Dialog(MainActivity.this);
            int i = 0;
            // The exit dialog layout is fixed by the config, otherwise picked at random
            switch (AppConstants.retryCount) {
                case 1:
                    dialog.setContentView(R.layout.custom_exit_dialog);
                    i = 1;
                    break;
                case 2:
                    dialog.setContentView(R.layout.custom_exit_dialog_banner);
                    i = 2;
                    break;
                default:
                    i = adManager.randomInt(1, 2);
                    if (i == 1)
                        dialog.setContentView(R.layout.custom_exit_dialog);
                    else
                        dialog.setContentView(R.layout.custom_exit_dialog_banner);
                    break;
            }

            // Both exit layouts must define button_yes and button_no. Yes gets ExitClickListener2,
            // and No gets DialogCancelListener2, which is given the dialog itself.
            Button eb = dialog.findViewById(R.id.button_yes);
            Button eb1 = dialog.findViewById(R.id.button_no);

            eb.setOnClickListener(new ExitClickListener2(this));
            eb1.setOnClickListener(new DialogCancelListener2(this, dialog));

            RelativeLayout adsContainer = dialog.findViewById(R.id.dialog_ads);

            // Ads inside the exit dialog are hidden for ad-free or logged-out users.
            if (AppConstants.isAdFree || !AppConstants.isLoggedIn) {
                adsContainer.setVisibility(View.GONE);
            } else {
                // Since i equals retryCount whenever that is 1 or 2, the branch rests on i: 1
                // fills the text ad box, and 2 loads a native ad into the banner layout's
                // containers. Example: retryCount 0 with randomInt returning 2 picks the banner
                // layout and loads the native ad.
                if (AppConstants.retryCount == 1 || i == 1) {
                    // The text ad appears only when both lastSearchQuery and lastImage are
                    // non-null; its body text comes from lastTitle. Otherwise the whole ad
                    // container is hidden.
                    if (AppConstants.lastSearchQuery != null && AppConstants.lastImage != null) {
                        TextView title = dialog.findViewById(R.id.text_ads_title);
                        TextView body = dialog.findViewById(R.id.text_ads_body);
                        LinearLayout linearLayout = dialog.findViewById(R.id.ads_box);
                        title.setText(AppConstants.lastSearchQuery);
                        body.setText(AppConstants.lastTitle);

                        linearLayout.setOnClickListener(new VisitLinkClickListener(this));
                    } else
                        adsContainer.setVisibility(View.GONE);
                } else if (AppConstants.retryCount == 2 || i == 2) {
                    LinearLayout linearLayout = dialog.findViewById(R.id.adView);
                    FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
                    adManager.loadNativeAd(frameLayout, linearLayout);
                }
            }

            dialog.show();
        }
    }

    /**
     * Replaces whatever is in frame_layout with the given fragment and uses title as the fragment
     * tag. Plain commit is asynchronous and throws IllegalStateException if called after the
     * activity has saved its state. Every caller here passes the fragmentManager field as fm.
     */
    public void replaceFragment(Fragment fragment, String title, FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.frame_layout, fragment, title);
        transaction.commit();
    }

}
