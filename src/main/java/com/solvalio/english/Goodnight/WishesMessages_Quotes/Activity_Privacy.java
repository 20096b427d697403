/*
 * Shows the bundled privacy.html asset in a WebView below a toolbar whose back arrow leaves the
 * screen, with a banner ad loaded into the layout's ad container. All the work happens in
 * onCreate. The layout is set first so the toolbar, ad views and WebView can be looked up. The
 * asset is then read whole into a byte array and handed to the WebView.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class Activity_Privacy extends AppCompatActivity
{

    public AdManager adManager;
    public WebView webView;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Both window calls are given this activity's window, after setContentView. The same
        // AdManager later loads the banner.
        adManager = new AdManager(this);
        adManager.setTransparentStatusBar(getWindow());
        adManager.setRtlLayout(getWindow());

        Toolbar toolbar = findViewById(R.id.toolbar_privacy);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onBackPressed runs the default back handling, and finish() is then also called
                // on this activity.
                onBackPressed();
                finish();
            }
        });

        LinearLayout adViewContainer = findViewById(R.id.adView);
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadBannerAd(adViewContainer, fl_adplaceholder);

        webView = findViewById(R.id.webView1);
        try
        {
            InputStream ims = getAssets().open("privacy.html");
            // The buffer is sized from available() and filled by a single read. If an IOException
            // occurs, the stack trace is printed and the WebView is left without content.
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            // On API 24+ the data path is used with a null base URL; older versions fall back to
            // loadData with the page base64-encoded, as loadData reads other data as URL-encoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                webView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            }
            else
            {
                webView.loadData(Base64.encodeToString(buffer, Base64.NO_PADDING), "text/html;charset=UTF-8", "base64");
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
