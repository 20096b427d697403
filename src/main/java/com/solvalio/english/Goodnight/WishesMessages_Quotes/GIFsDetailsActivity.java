/*
 * Shows the shared list of GIF items in a swipeable pager, starting at the position passed in the
 * launching intent, and keeps an info panel of views, tags, downloads and rating in step with the
 * page on screen. Each page change reads the item from AppConstants.gifItems, refreshes the texts
 * and favourite icon, then starts a background stats request whose reply is written back into that
 * list and into the local gif table. Save and share both pass a storage permission check and then
 * run DownloadTask, which stores the file in an Acme_Gifs folder on external storage and then
 * shows a snackbar or opens a share chooser. Rating opens a dialog served by RateFetchTask and
 * RateClickListener, and the favourite toggle adds or removes rows through DatabaseHelper.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.wallpaper.task.SharedPrefHelper;
import app.wallpaper.task.RateTask;
import app.ui.gallery.RatingTextUpdater;
import app.ui.gallery.RateClickListener;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import app.ads.AdManager;
import app.wallpaper.task.RateFetchTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class GIFsDetailsActivity extends AppCompatActivity {

    public BottomSheetBehavior infoSheet;
    public Dialog ratingDialog;
    public Toolbar toolbar;
    public TextView downloadsText;
    public TextView tagsText;
    public TextView viewsText;
    public DatabaseHelper favouriteDb;
    public SharedPrefHelper sharedHelper;
    public RateTask rateTask;
    public CoordinatorLayout rootLayout;
    public ViewPager pager;
    public AdManager appUtils;
    public RatingBar ratingBar;
    /**
     * Index into AppConstants.gifItems taken from the "pos" intent extra, 0 when the extra is
     * absent.
     */
    public int initialPosition;
    /**
     * Set in onCreateOptionsMenu; updateFavouriteIcon reads it, so that method can only run once
     * the menu has been created.
     */
    public Menu optionsMenu;
    /**
     * Either "save" or "share"; kept in a field so the same action can be started again from
     * onRequestPermissionsResult after the permission prompt returns.
     */
    public String pendingAction;
    /**
     * Cached by updateFavouriteIcon and read by the favourite menu item to choose between removing
     * and adding.
     */
    public boolean isFavourite;
    /**
     * Target file of the latest downloadGif call; set on the background thread and read by
     * DownloadTask.onPostExecute to build the share URI.
     */
    public File savedGifFile;

    // Returns "1" when downloaded, "2" when the file already exists, "0" on failure.
    public static String downloadGif(GIFsDetailsActivity activity, String urlString, String action) {

        try {
            URL gifUrl = new URL(urlString);
            String path = gifUrl.getPath();
            String fileName = path.substring(path.lastIndexOf('/') + 1);

            File root = Environment.getExternalStorageDirectory();
            String s = root.getAbsolutePath() + "/Acme_Gifs";
            File gifDir = new File(s);
            // Creates the folder and any missing parents; when it already exists this does
            // nothing.
            gifDir.mkdirs();

            activity.savedGifFile = new File(gifDir, fileName);
            // The name alone decides: any existing file with this name in the folder is reported
            // as already saved and nothing is downloaded.
            if (activity.savedGifFile.exists()) {
                if (action.equals("set")) {
                    BitmapFactory.decodeFile(activity.savedGifFile.getAbsolutePath());
                }
                return "2";
            } else {
                try {
                    URLConnection connection = gifUrl.openConnection();
                    // The cast holds for http and https URLs; any other scheme throws here, and
                    // the inner catch then returns "0".
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    httpConnection.setDoInput(true);
                    httpConnection.connect();
                    // getInputStream throws for HTTP error statuses, so an error page is never
                    // written to disk; the catch below handles it.
                    InputStream inputStream = httpConnection.getInputStream();
                    FileOutputStream outputStream = new FileOutputStream(activity.savedGifFile);
                    byte[] buffer = new byte[4096];

                    int length;
                    try {
                        // Copies in 4 KB chunks until read returns -1. Both streams are closed and
                        // the connection released even if a read or write fails.
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                    } finally {
                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                        httpConnection.disconnect();
                    }

                    // Runs only after the streams are closed, so the media scanner sees the
                    // complete file and gallery apps can list it.
                    Uri contentUri = Uri.fromFile(activity.savedGifFile);
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri);
                    activity.sendBroadcast(scanIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file would pass for a saved GIF next time.
                    activity.savedGifFile.delete();
                    return "0";
                }
                return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Looks up the favourite state of the page on screen, caches it in isFavourite and swaps the
     * toolbar icon to match. Needs both pager and optionsMenu set.
     */
    public void updateFavouriteIcon() {
        MenuItem favItem;
        this.isFavourite = this.favouriteDb.isFavourite(AppConstants.gifItems.get(this.pager.getCurrentItem()).id);
        if (this.isFavourite) {
            favItem = this.optionsMenu.findItem(R.id.menu_favourite);
            favItem.setIcon(R.drawable.fav_round_hover);
        } else {
            favItem = this.optionsMenu.findItem(R.id.menu_favourite);
            favItem.setIcon(R.drawable.fav_round);
        }
    }

    /**
     * Runs downloadGif off the UI thread behind a progress dialog. The action is the "save" or
     * "share" string chosen in the menu; each result branch dismisses the dialog.
     */
    public class DownloadTask extends AsyncTask {
        public ProgressDialog progressDialog;
        public String action;

        public DownloadTask(String action) {
            this.action = action;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(GIFsDetailsActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
            // Only "save" gets the downloading message; every other action shows the generic wait
            // text.
            if (this.action.equals("save")) {
                this.progressDialog.setMessage(GIFsDetailsActivity.this.getResources().getString(R.string.downloading_gif));
            } else {
                this.progressDialog.setMessage(GIFsDetailsActivity.this.getResources().getString(R.string.please_wait));
            }
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            // Passes the activity itself so downloadGif can set savedGifFile and send the media
            // scan broadcast.
            return GIFsDetailsActivity.downloadGif(GIFsDetailsActivity.this, urls[0], this.action);
        }

        @Override
        public void onPostExecute(Object result) {
            String resultStr = (String) result;
            // "1" and "2" both mean the file is now on disk, so either can be shared.
            if (resultStr.equals("1") || resultStr.equals("2")) {
                // Any action other than "save" shares, whether the file was just fetched or
                // already present.
                if (!"save".equals(this.action)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/gif");
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + GIFsDetailsActivity.this.savedGifFile.getAbsolutePath()));
                    GIFsDetailsActivity.this.startActivity(Intent.createChooser(shareIntent, GIFsDetailsActivity.this.getResources().getString(R.string.share_wallpaper)));
                    this.progressDialog.dismiss();
                } else if (!resultStr.equals("2")) {
                    if (GIFsDetailsActivity.this.appUtils.isNetworkAvailable()) {
                        // The first element is the download-count URL for the current item and the
                        // second its page index as text, which StatsFetchTask hands back to
                        // onPostExecute.
                        new StatsFetchTask("download").execute(new String[]{AppConstants.primaryServerUrl + AppConstants.gifDownloadUrl + AppConstants.gifItems.get(GIFsDetailsActivity.this.pager.getCurrentItem()).id, String.valueOf(GIFsDetailsActivity.this.pager.getCurrentItem())});
                    }
                    GIFsDetailsActivity.this.appUtils.showSnackbar(GIFsDetailsActivity.this.rootLayout, GIFsDetailsActivity.this.getResources().getString(R.string.gif_saved) + " to /Acme_Gifs");
                    this.progressDialog.dismiss();
                } else {
                    GIFsDetailsActivity.this.appUtils.showSnackbar(GIFsDetailsActivity.this.rootLayout, GIFsDetailsActivity.this.getResources().getString(R.string.gif_already_saved));
                    this.progressDialog.dismiss();
                }
            } else {
                GIFsDetailsActivity.this.appUtils.showSnackbar(GIFsDetailsActivity.this.rootLayout, GIFsDetailsActivity.this.getResources().getString(R.string.please_try_again));
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Fetches download count and rating average for one item, stores them in AppConstants.gifItems
     * and mirrors views and downloads into the local gif table. The action string selects whether
     * a view is counted.
     */
    public class StatsFetchTask extends AsyncTask {
        public String totalDownloads;
        public String rateAverage;
        public String action;

        public StatsFetchTask(String action) {
            // Fields start empty so onPostExecute can tell that no stats arrived.
            this.totalDownloads = "";
            this.action = "";
            this.rateAverage = "";
            this.action = action;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            String[] urls = (String[]) params;
            String response = AdManager.fetchUrlText(urls[0]);
            try {
                // The reply must be an object holding an "HD_WALLPAPER" array; with several
                // entries the last one wins, and with none the fields stay empty. Any parse error
                // is caught and leaves the fields as they were.
                JSONArray statsArray = new JSONObject(response).getJSONArray("HD_WALLPAPER");
                for (int i = 0; i < statsArray.length(); i++) {
                    JSONObject statsObj = statsArray.getJSONObject(i);
                    this.totalDownloads = statsObj.getString("total_download");
                    this.rateAverage = statsObj.getString("rate_avg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The page index is returned on success and failure alike, so onPostExecute always
            // receives it.
            return urls[1];
        }

        @Override
        public void onPostExecute(Object result) {
            String pos = (String) result;
            super.onPostExecute(pos);
            // No stats came (the request failed or the answer held none), so the item keeps its
            // values.
            if (this.totalDownloads.isEmpty() || this.rateAverage.isEmpty()) {
                return;
            }
            // This is the index at request time; the user may have swiped since, which is why the
            // texts are updated only when it still matches the current page.
            int position = Integer.parseInt(pos);
            AppConstants.gifItems.get(position).totalDownload = this.totalDownloads;
            AppConstants.gifItems.get(position).rateAvg = this.rateAverage;
            if (position == GIFsDetailsActivity.this.pager.getCurrentItem()) {
                // The count text is parsed as a number before formatting, e.g. "1520" becomes
                // 1520.0; a non-numeric value throws here.
                GIFsDetailsActivity.this.downloadsText.setText(GIFsDetailsActivity.this.appUtils.formatCount(Double.valueOf(Double.parseDouble(this.totalDownloads))));
            }
            // A "download" stats call refreshes only the download count. Any other action, such as
            // the "" used by fetchGifStats, also counts a view and refreshes the rating bar. The
            // texts and the bar change only while the item's page is shown.
            if (!this.action.equals("download")) {
                String currentViews = AppConstants.gifItems.get(position).views;
                int viewsCount = Integer.parseInt(currentViews);
                // The view count rises locally by one per fetch, e.g. "41" becomes "42"; it is not
                // taken from the reply.
                AppConstants.gifItems.get(position).views = "" + (viewsCount + 1);
                if (position == GIFsDetailsActivity.this.pager.getCurrentItem()) {
                    GIFsDetailsActivity.this.ratingBar.setRating(Float.parseFloat(this.rateAverage));
                }
            }
            // Stored values go to the row whose gid equals the item id; if no such row exists the
            // update changes nothing.
            DatabaseHelper dbHelper = GIFsDetailsActivity.this.favouriteDb;
            String gifId = AppConstants.gifItems.get(position).id;
            String viewsStr = AppConstants.gifItems.get(position).views;
            String downloadsStr = AppConstants.gifItems.get(position).totalDownload;
            // Quotes in server values are doubled so they stay inside the SQL literals
            String sql = "update gif set views = '" + Integer.parseInt(viewsStr) + "', total_download = '" + String.valueOf(downloadsStr).replace("'", "''") + "' where gid = '" + String.valueOf(gifId).replace("'", "''") + "'";
            dbHelper.execSql(sql);
        }
    }

    /**
     * Does nothing offline, so the item keeps its cached stats. The empty action means the reply
     * also counts a view and refreshes the rating.
     */
    public final void fetchGifStats(int position) {
        if (this.appUtils.isNetworkAvailable()) {
            new StatsFetchTask("").execute(new String[]{AppConstants.primaryServerUrl + AppConstants.gifDetailUrl + AppConstants.gifItems.get(position).id, String.valueOf(position)});
        }
    }

    /**
     * Reads the page shown at call time, so after a permission prompt the GIF on screen then is
     * the one downloaded.
     */
    public final void startDownload(String action) {
        new DownloadTask(action).execute(new String[]{AppConstants.gifItems.get(this.pager.getCurrentItem()).url});
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpaper_details);
        this.favouriteDb = new DatabaseHelper(this);
        getSharedPreferences("setting", 0).edit();
        this.appUtils = new AdManager(this);
        LinearLayout adView = findViewById(R.id.adView);
        FrameLayout flAdPlaceholder = findViewById(R.id.fl_adplaceholder);
        // The banner is loaded into the ad view, with the placeholder frame also handed to
        // AdManager.
        this.appUtils.loadBannerAd(adView, flAdPlaceholder);
        this.toolbar = findViewById(R.id.toolbar_wall_details);
        // On API 21 and later the window draws under the status bar, so the toolbar gets a 55
        // pixel top margin (a raw pixel value, not dp) to stay below it.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = 55;
            this.toolbar.setLayoutParams(layoutParams);
        }
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.initialPosition = getIntent().getIntExtra("pos", 0);
        this.infoSheet = BottomSheetBehavior.from(findViewById(R.id.ll_hideshow));
        this.infoSheet.setHideable(true);
        // The info button cycles the sheet through states 5, 4, 3 and back to 5, so it starts at
        // the first step of that cycle; hideable is turned on first.
        this.infoSheet.setState(5);
        this.rootLayout = findViewById(R.id.bgLayout);
        this.viewsText = findViewById(R.id.tv_wall_details_views);
        this.tagsText = findViewById(R.id.tv_wall_details_tags);
        this.downloadsText = findViewById(R.id.tv_wall_details_downloads);
        this.ratingBar = findViewById(R.id.rating_wall_details);
        // The reply is applied on the main thread after onCreate returns, by which time pager is
        // assigned for the current-page check.
        fetchGifStats(this.initialPosition);
        String viewsCount = AppConstants.gifItems.get(this.initialPosition).views;
        // The views string must be numeric, as it is parsed before formatting.
        this.viewsText.setText(this.appUtils.formatCount(Double.valueOf(Double.parseDouble(viewsCount))));
        this.tagsText.setText(AppConstants.gifItems.get(this.initialPosition).tags);
        GifPagerAdapter pagerAdapter = new GifPagerAdapter();
        this.pager = findViewById(R.id.vp_wall_details);
        this.pager.setAdapter(pagerAdapter);
        // The page listener is added after this call, so the first page does not trigger
        // onPageSelected; that is why views and tags are filled in above.
        this.pager.setCurrentItem(this.initialPosition);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The favourite icon, rating, views and tags all come from the cached item, then a
                // fresh stats request updates them and counts one more view.
                int currentPage = GIFsDetailsActivity.this.pager.getCurrentItem();
                GIFsDetailsActivity.this.updateFavouriteIcon();
                GIFsDetailsActivity.this.ratingBar.setRating(Float.parseFloat(AppConstants.gifItems.get(currentPage).rateAvg));
                String viewsCount = AppConstants.gifItems.get(currentPage).views;
                GIFsDetailsActivity.this.viewsText.setText(GIFsDetailsActivity.this.appUtils.formatCount(Double.valueOf(Double.parseDouble(viewsCount))));
                GIFsDetailsActivity.this.tagsText.setText(AppConstants.gifItems.get(currentPage).tags);
                GIFsDetailsActivity.this.fetchGifStats(currentPage);
            }
        });
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        this.optionsMenu = menu;
        // The icon can only be set once the menu exists, so it is refreshed as soon as the menu is
        // inflated.
        updateFavouriteIcon();
        // Show icons for items in the overflow menu
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // The set-wallpaper entry from the shared menu layout is hidden; this screen only saves or
        // shares.
        menu.findItem(R.id.menu_setwall).setVisible(false);
        menu.findItem(R.id.menu_info).setShowAsActionFlags(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_download:
                // The action is stored before the permission check because the grant may arrive
                // later through onRequestPermissionsResult.
                this.pendingAction = "save";
                checkStoragePermission();
                break;
            case R.id.menu_share:
                this.pendingAction = "share";
                checkStoragePermission();
                break;
            case R.id.menu_info:
                // Steps the sheet 5 to 4, 4 to 3 and 3 to 5; any other state, such as one
                // mid-drag, is left alone.
                if (this.infoSheet.getState() == 3) {
                    this.infoSheet.setState(5);
                } else if (this.infoSheet.getState() == 4) {
                    this.infoSheet.setState(3);
                } else if (this.infoSheet.getState() == 5) {
                    this.infoSheet.setState(4);
                }
                break;
            case R.id.menu_rating:
                this.ratingDialog = new Dialog(this);
                // The window feature is requested before setContentView, as Dialog requires.
                this.ratingDialog.requestWindowFeature(1);
                this.ratingDialog.setContentView(R.layout.layout_rating);
                RatingBar dialogRating = this.ratingDialog.findViewById(R.id.rating_add);
                // The bar starts at 5; RateFetchTask receives the bar and its text through
                // RatingTextUpdater.
                dialogRating.setRating(5.0F);
                Button submitButton = this.ratingDialog.findViewById(R.id.button_submit_rating);
                TextView ratingText = this.ratingDialog.findViewById(R.id.tv_rate_dialog);
                String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
                // The lookup URL carries the current item id and this device's android_id.
                new RateFetchTask(new RatingTextUpdater(this, dialogRating, ratingText)).execute(new String[]{AppConstants.primaryServerUrl + AppConstants.gifRateUrl + AppConstants.gifItems.get(this.pager.getCurrentItem()).id + "&device_id=" + androidId});
                submitButton.setOnClickListener(new RateClickListener(this, dialogRating));
                this.ratingDialog.show();
                this.ratingDialog.getWindow().setLayout(-1, -2);
                break;
            case R.id.menu_favourite:
                // Relies on the value cached by the last updateFavouriteIcon call; the call below
                // then re-reads the database so icon and flag match the new state.
                if (this.isFavourite) {
                    this.favouriteDb.removeFavourite(AppConstants.gifItems.get(this.pager.getCurrentItem()).id);
                    this.appUtils.showSnackbar(this.rootLayout, getString(R.string.removed_from_fav));
                } else {
                    this.favouriteDb.addFavourite(AppConstants.gifItems.get(this.pager.getCurrentItem()));
                    this.appUtils.showSnackbar(this.rootLayout, getString(R.string.added_to_fav));
                }
                updateFavouriteIcon();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Below API 23 the permission is granted at install, so the download starts at once; otherwise
     * a runtime request with code 102 is made.
     */
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload(this.pendingAction);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation hooks apply to every view this
        // activity inflates.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 102 is handled; a denial or an empty result shows a snackbar and
        // nothing is downloaded.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(this.pendingAction);
            } else {
                this.appUtils.showSnackbar(this.rootLayout, getResources().getString(R.string.no_permission));
            }
        }
    }

    /**
     * One page per entry in AppConstants.gifItems; each page first measures the GIF's still frame
     * in the background, then sizes the view and plays the animation with Fresco.
     */
    public class GifPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater = GIFsDetailsActivity.this.getLayoutInflater();

        @Override
        public int getCount() {
            return AppConstants.gifItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching; the view is added to the container below once the loader
            // is started.
            View itemView = this.inflater.inflate(R.layout.layout_vp_gif, container, false);
            SimpleDraweeView gifImageView = itemView.findViewById(R.id.imagegif);

            // Loads the first frame to size the view by its aspect ratio, then plays the GIF
            new AsyncTask() {
                public float aspectRatio;

                @Override
                public Object doInBackground(Object[] params) {
                    String[] positions = (String[]) params;
                    try {
                        int pos = Integer.parseInt(positions[0]);
                        Picasso picasso = Picasso.get();
                        // Spaces are encoded as %20 here and again for the Fresco URI, so both
                        // libraries request the same address.
                        String gifUrl = AppConstants.gifItems.get(pos).url.replace(" ", "%20");
                        RequestCreator request = picasso.load(gifUrl);
                        Bitmap bitmap = request.get();
                        // Width over height, e.g. 480x270 gives 1.78. If loading throws, the ratio
                        // stays 0.0 and the narrow-image layout is used.
                        this.aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return positions[0];
                }

                @Override
                public void onPostExecute(Object result) {
                    String position = (String) result;
                    RelativeLayout.LayoutParams lp;
                    if (GIFsDetailsActivity.this.appUtils.isLandscape()) {
                        // In portrait a ratio of 0.6 or more, e.g. 1.78, takes params (-1, -2) and
                        // a narrower one, e.g. 0.5, takes (-2, -1); landscape swaps the two.
                        if (this.aspectRatio >= 0.6f) {
                            lp = new RelativeLayout.LayoutParams(-2, -1);
                        } else {
                            lp = new RelativeLayout.LayoutParams(-1, -2);
                        }
                    } else if (this.aspectRatio >= 0.6f) {
                        lp = new RelativeLayout.LayoutParams(-1, -2);
                    } else {
                        lp = new RelativeLayout.LayoutParams(-2, -1);
                    }
                    lp.addRule(13);
                    gifImageView.setLayoutParams(lp);
                    gifImageView.setAspectRatio(this.aspectRatio);
                    // Animation is played from the item URL with autoplay on; the Picasso bitmap
                    // above serves only to measure the ratio.
                    Uri gifUri = Uri.parse(AppConstants.gifItems.get(Integer.parseInt(position)).url.replace(" ", "%20"));
                    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(gifUri);
                    controllerBuilder.setAutoPlayAnimations(true);
                    AbstractDraweeController controller = controllerBuilder.build();
                    gifImageView.setController(controller);
                    super.onPostExecute(result);
                }
            }.execute(new String[]{String.valueOf(position)});

            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
