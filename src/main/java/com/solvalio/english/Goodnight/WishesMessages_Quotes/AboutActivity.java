/*
 * Shows an about screen for the app. onCreate sets up the window, a banner ad and the toolbar, and
 * only when a network is available fills the version, email, website and company rows from
 * AppConstants.aboutInfo and renders its description as HTML in a WebView. The email, website and
 * company rows are made visible only when their text is non-blank. Tapping the website row opens
 * siteUrl in an external viewer through onClick, and the toolbar's up arrow acts as back.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener{

	public DatabaseHelper networkChecker;
	public AdManager adManager;

	public WebView webView;
	public LinearLayout emailLayout,websiteLayout,companyLayout;
	public ImageView logoView;
	public TextView appNameView, emailView, siteView,companyView,versionView;
	public Toolbar toolbar;
	/**
	 * Filled in onCreate only when the network check passes and null otherwise; if the website row
	 * is tapped while siteUrl is null, the exception is caught and printed in onClick.
	 */
	public String description,email,siteUrl,company,versionText;
	public ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);


		networkChecker = new DatabaseHelper(this);
		adManager = new AdManager(this);

		// Both window adjustments run right after setContentView and before any view is looked up.
		adManager.setTransparentStatusBar(this.getWindow());

		adManager.setRtlLayout(this.getWindow());

		LinearLayout adView = (LinearLayout) findViewById(R.id.adView);
		FrameLayout fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		adManager.loadBannerAd(adView, fl_adplaceholder);

		toolbar = (Toolbar) findViewById(R.id.toolbar_about);
		toolbar.setTitle(getString(R.string.menu_about));
		setSupportActionBar(toolbar);
		// requireNonNull throws if no support action bar exists, and setSupportActionBar on the
		// line above is what makes one exist here.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCancelable(false);

		webView = (WebView) findViewById(R.id.webView);

		appNameView = (TextView) findViewById(R.id.textView_about_appname);
		emailView = (TextView) findViewById(R.id.textView_about_email);
		siteView = (TextView) findViewById(R.id.textView_about_site);
		companyView = (TextView) findViewById(R.id.textView_about_company);
		versionView = (TextView) findViewById(R.id.textView_about_appversion);

		logoView = (ImageView) findViewById(R.id.imageView_about_logo);

		emailLayout = (LinearLayout) findViewById(R.id.ll_email);

		websiteLayout = (LinearLayout) findViewById(R.id.ll_website);
		// Only the website row gets a click listener, so the email and company rows are
		// display-only.
		websiteLayout.setOnClickListener(this);

		companyLayout = (LinearLayout) findViewById(R.id.ll_company);


		// Everything below runs only with a network; without one the rows keep their layout
		// defaults and the WebView stays empty.
		if(adManager.isNetworkAvailable()) {

			description = AppConstants.aboutInfo.description;
			company = AppConstants.aboutInfo.company;
			email = AppConstants.aboutInfo.email;
			siteUrl = AppConstants.aboutInfo.siteUrl;
			String AppName = AppConstants.aboutInfo.appName;
			String AppAbout = AppConstants.appAbout;
			// The label is the app name, then "[G", pageSize, keyPrefixA and "]"; for example name
			// "X", pageSize 3 and keyPrefixA "a" give "X [G3a]".
			versionText = AppName + " [G" + AppConstants.pageSize + AppConstants.keyPrefixA + "]";

				if (!versionText.trim().isEmpty()) {
					versionView.setText(versionText);
				}

				// trim is called directly on email, siteUrl and company, so a null value in
				// aboutInfo throws a NullPointerException here.
				if (!email.trim().isEmpty()) {
					emailLayout.setVisibility(View.VISIBLE);
					emailView.setText(email);
				}

				if (!siteUrl.trim().isEmpty()) {
					websiteLayout.setVisibility(View.VISIBLE);
					siteView.setText(siteUrl);
					siteView.setTextColor(getResources().getColor(R.color.textadscolor));
				}

				if(!company.trim().isEmpty()) {
					companyLayout.setVisibility(View.VISIBLE);
					companyView.setText(company);
				}


			// The mime type carries the charset, so both load paths below decode the page as
			// UTF-8.
			String mimeType = "text/html;charset=UTF-8";
			String encoding = "UTF-8";

			// call loadDataWithBaseURL.
			String htmlStart = "<html><head><style> body{color: #000 !important;text-align:left}</style></head><body>";
			String htmlEnd = "</body></html>";

			// From API 24 the HTML goes in as plain text with a null base URL. Older versions get
			// UTF-8 bytes Base64-encoded without padding and loaded with the "base64" encoding,
			// which keeps characters such as '#' and '%' in description from being read as URL
			// syntax.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				webView.loadDataWithBaseURL(null, htmlStart + description + htmlEnd, mimeType, encoding, null);
			} else {
				webView.loadData(Base64.encodeToString((htmlStart + description + htmlEnd).getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), mimeType, "base64");
			}
		}

	}

	@Override
	public void attachBaseContext(Context newBase) {
		// Wrapping the base context with ViewPump lets its interceptors process the views this
		// activity inflates.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate reports android.R.id.home and is handled like a
			// back press.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_website:
				try {
					// The URL is trimmed before parsing; if no app can handle it, startActivity
					// throws and the exception is only printed.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl.trim()));
					startActivity(i);
				}catch (Exception e){
					e.printStackTrace();}

				break;

		}
	}
}
