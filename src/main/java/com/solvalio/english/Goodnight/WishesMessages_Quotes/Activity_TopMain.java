/*
 * Builds the home screen: a banner ad, four buttons and, when not in landscape, a today GIF tile
 * whose data is fetched by a background task. setupLayout does all the wiring and runs from both
 * onCreate and onConfigurationChanged. Every configuration change therefore re-inflates the
 * layout, recreates both AdManager objects and, in portrait, restarts the fetch. Clicks go through
 * navigationHelper, whose callback either opens GIFsDetailsActivity for the today tile or forwards
 * the act_gif action. Back presses show a custom exit dialog, and state is shared with other
 * screens through static fields of AppConstants.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import app.wallpaper.task.TodayGifLoadTask;
import app.ui.gallery.ExitClickListener;
import app.ui.gallery.DialogCancelListener;
import app.ui.gallery.OpenUrlClickListener;
import app.ui.gallery.TopMainCallback;
import app.ads.AdManager;
import app.ads.AppConstants;
import app.core.callback.AdCallback;
import app.model.GifWallpaper;

import java.util.ArrayList;

public class Activity_TopMain
        extends AppCompatActivity
        implements View.OnClickListener
{
    public Button galleryButton, rateButton, shareButton, privacyButton;
    public LinearLayout todayTextLayout;
    public ImageView bannerImage;
    public ImageView newIcon;
    public SimpleDraweeView todayGifView;
    public ProgressBar todayProgressBar;

    /**
     * Created with an AdCallback, unlike the plain AdManager used only for the banner. It carries
     * this screen's interstitial requests and actions.
     */
    public AdManager navigationHelper;
    /**
     * Recreated empty in each portrait setup. Its contents are copied into AppConstants.gifItems
     * when the today action fires.
     */
    public ArrayList<GifWallpaper> gifList;
    public TodayGifLoadTask todayLoadTask;

    public final void setupLayout()
    {
        setContentView(R.layout.activity_topmain);
        navigationHelper = new AdManager(this, new AdCallback()
        {
            @Override
            public void onActionReady(int position, String tag)
            {
                // Any tag other than "today" maps to act_gif, including the empty tag the gallery
                // button passes. The tag must not be null, since equals is called on it.
                if (!tag.equals("today"))
                {
                    navigationHelper.handleAction("act_gif");
                }
                else
                {
                    Intent detailIntent = new Intent(Activity_TopMain.this, GIFsDetailsActivity.class);
                    detailIntent.putExtra("pos", position);
                    // Clearing before addAll makes the shared list hold gifList alone rather than
                    // appending to whatever was left there earlier.
                    AppConstants.gifItems.clear();
                    AppConstants.gifItems.addAll(gifList);

                    startActivity(detailIntent);
                }
            }

            @Override
            public void updateMultiWindowState()
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // isInMultiWindowMode exists only from API 24, hence the version guard; on
                    // older versions isGifMode keeps its previous value.
                    AppConstants.isGifMode = isInMultiWindowMode();
                }
            }
        });

        AdManager adManager = new AdManager(this);
        // A null or empty pendingUrl resets adRetryCount to zero; a non-empty one leaves the count
        // as it was.
        if (AppConstants.pendingUrl == null || AppConstants.pendingUrl.isEmpty())
        {
            AppConstants.adRetryCount = 0;
        }

        LinearLayout adViewContainer = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adViewContainer, fl_adplaceholder);

        navigationHelper.updateScreenSize();

        galleryButton = findViewById(R.id.button_gallery);
        rateButton = findViewById(R.id.button_rateapp);
        privacyButton = findViewById(R.id.button_privacy);
        shareButton = findViewById(R.id.button_share);

        galleryButton.setOnClickListener(Activity_TopMain.this);
        rateButton.setOnClickListener(Activity_TopMain.this);
        privacyButton.setOnClickListener(Activity_TopMain.this);
        shareButton.setOnClickListener(Activity_TopMain.this);

        // Landscape Type
        if (!(navigationHelper.isLandscape()))
        {
            // Reached only when isLandscape is false. In landscape, the today views are not looked
            // up and no fetch starts, so those fields keep whatever an earlier setup assigned.
            bannerImage = findViewById(R.id.banner);
            newIcon = findViewById(R.id.new_icon);
            todayTextLayout = findViewById(R.id.textToday);

            newIcon.setVisibility(View.GONE);
            todayTextLayout.setVisibility(View.GONE);

            gifList = new ArrayList<>();

            todayGifView = findViewById(R.id.iv_home_today_gif);
            todayGifView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    navigationHelper.requestAndShowInterstitial(0, "today", 3, AppConstants.interstitialAllowed);
                }
            });

            todayProgressBar = findViewById(R.id.pb_today);
            todayLoadTask = new TodayGifLoadTask(new TopMainCallback(this));
            // The URL is primaryServerUrl, then apiParams, then "&today". For example, a base of
            // host/api with params ?k=1 gives host/api?k=1&today.
            String path = new StringBuilder().append(AppConstants.primaryServerUrl).append(AppConstants.apiParams).append("&today").toString();
            String detailText = AppConstants.detailText;
            todayLoadTask.execute(path);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so config is fetched again each time this screen returns.
        navigationHelper.fetchConfig();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration)
    {
        super.onConfigurationChanged(newConfiguration);
        setupLayout();
    }

    @Override
    public void onBackPressed()
    {
        // Super is never called, so back never closes the activity directly; leaving goes through
        // the dialog's exit button.
        Dialog exitDialog = new Dialog(this);
        int adIndex = 0;

        // exitMode 1 or 2 fixes the layout. Any other value picks 1 or 2 through randomInt(1, 2),
        // and adIndex records the choice so the ad code below matches the inflated layout.
        switch (AppConstants.exitMode)
        {
            case 1:
                adIndex = 1;
                exitDialog.setContentView(R.layout.custom_exit_dialog);
                break;
            case 2:
                adIndex = 2;
                exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                break;
            default:
                adIndex = navigationHelper.randomInt(1, 2);
                if (adIndex == 1)
                {
                    exitDialog.setContentView(R.layout.custom_exit_dialog);
                }
                else
                {
                    exitDialog.setContentView(R.layout.custom_exit_dialog_banner);
                }
                break;
        }

        // Both layouts must hold button_yes, button_no and dialog_ads, since these lookups run for
        // either layout.
        Button exitButton = exitDialog.findViewById(R.id.button_yes);
        Button cancelButton = exitDialog.findViewById(R.id.button_no);

        // ClickListener for Exit and Cancel button
        exitButton.setOnClickListener(new ExitClickListener(this));
        cancelButton.setOnClickListener(new DialogCancelListener(this, exitDialog));

        RelativeLayout adContainer = exitDialog.findViewById(R.id.dialog_ads);
        if (!AppConstants.isAdFree && AppConstants.showExitAds)
        {
            // With adIndex 1, the text ad is filled only when lastSearchQuery and lastImage are
            // both set; otherwise its container is hidden. With adIndex 2, a native ad is loaded
            // into the banner layout's placeholder.
            if (AppConstants.exitMode == 1 || adIndex == 1)
            {
                if (AppConstants.lastSearchQuery != null && AppConstants.lastImage != null)
                {
                    TextView exitBodyTextView = exitDialog.findViewById(R.id.text_ads_title);
                    TextView exitTitleView = exitDialog.findViewById(R.id.text_ads_body);
                    LinearLayout startAppAdContainer = exitDialog.findViewById(R.id.ads_box);

                    exitBodyTextView.setText(AppConstants.lastSearchQuery);
                    exitTitleView.setText(AppConstants.lastTitle);
                    startAppAdContainer.setOnClickListener(new OpenUrlClickListener(this));

                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                }
            }
            else if (AppConstants.exitMode == 2 || adIndex == 2)
            {
                LinearLayout adViewContainer = exitDialog.findViewById(R.id.adView);
                FrameLayout fl_adplaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
                navigationHelper.loadNativeAd(fl_adplaceholder, adViewContainer);

            }
        }
        else
        {
            adContainer.setVisibility(View.GONE);
        }

        exitDialog.show();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_gallery:
                // The gallery interstitial is allowed only while galleryLocked is false. Its tag
                // is empty, so when the callback runs for it, it takes the act_gif branch.
                boolean adgallery = (!AppConstants.galleryLocked) ? true : false;
                navigationHelper.requestAndShowInterstitial(0, "", 1, adgallery);
                break;
            // Rate, share and privacy go straight to handleAction without an interstitial request.
            case R.id.button_rateapp:
                navigationHelper.handleAction("rateapp");
                break;
            case R.id.button_share:
                navigationHelper.handleAction("shareapp");
                break;
            case R.id.button_privacy:
                navigationHelper.handleAction("privacy");
                break;
            default:
        }
    }
}
