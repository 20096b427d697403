/*
 * Shows the wallpapers of the shared AppConstants.wallpaperItems list in a swipeable pager,
 * starting at the index passed as the "pos" extra, with a bottom sheet of views, downloads, tags
 * and rating. Each page change refreshes that panel and starts WallpaperStatsTask, which fetches
 * the item's download count and average rating and writes them back into the shared list and three
 * local tables. The save, set and share menu items store their action in pendingAction, pass a
 * storage permission check, then run WallpaperSaveTask. Its background step, downloadImage, stores
 * the image in the media store and leaves its URI in imageUri, which onPostExecute uses to save,
 * set or share. Favourites go through DatabaseHelper, and ratings through a dialog backed by the
 * rating tasks.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.solvalio.utils.TouchImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.wallpaper.task.RateFetchTask;
import app.wallpaper.task.WallpaperHelper;
import app.wallpaper.task.RatingSubmitTask;
import app.ui.gallery.RatingLoadListener;
import app.ui.gallery.RateSubmitClickListener;
import app.callbacks.ResultCallback;
import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.DatabaseHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallPaperDetailsActivity extends AppCompatActivity {

    /**
     * Last downloaded or reloaded image; written by downloadImage on the worker thread and by the
     * "set" branch of WallpaperSaveTask.
     */
    public Bitmap bitmap;
    public Dialog ratingDialog;
    public ViewPager pager;
    public RatingBar ratingBar;
    public TextView viewsText;
    public TextView downloadsText;
    public TextView tagsText;
    public CoordinatorLayout rootLayout;
    public Menu optionsMenu;
    /**
     * Index of the page to open first, read from the "pos" extra; later code reads the pager's
     * current item instead.
     */
    public int position;
    public DatabaseHelper favouritesDb;
    /**
     * Whether the current page's item is in the favourites table; kept in step by
     * updateFavouriteIcon and read when the favourite menu item toggles.
     */
    public boolean isFavourite;
    public WallpaperHelper helper;
    public RatingSubmitTask ratingTask;
    public AdManager wallpaperUtils;
    /**
     * Media store URI of the image stored by the latest downloadImage run, or null when that run
     * stored nothing.
     */
    public Uri imageUri;
    public BottomSheetBehavior bottomSheet;
    public Toolbar toolbar;
    /**
     * Holds "save", "set" or "share" across the permission prompt, so onRequestPermissionsResult
     * can resume the chosen action.
     */
    public String pendingAction;

    /**
     * Builds one page per item of the shared list; each page view is also the key object that
     * instantiateItem returns.
     */
    public class WallpaperPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public WallpaperPagerAdapter() {
            this.inflater = WallPaperDetailsActivity.this.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The count is the size of the shared list at each call.
            return AppConstants.wallpaperItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Since instantiateItem returns the page view itself as its key, a page matches its
            // key only when both are the same view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View pageLayout = this.inflater.inflate(R.layout.layout_vp_wall, container, false);
            TouchImageView imgDisplay = (TouchImageView) pageLayout.findViewById(R.id.iv_wall_details);
            final ProgressBar progressBar = (ProgressBar) pageLayout.findViewById(R.id.pb_wall_details);
            // The image loads asynchronously, with a placeholder shown until it arrives.
            RequestCreator creator = Picasso.get().load(AppConstants.wallpaperItems.get(position).imageUrl);
            creator.placeholder(R.drawable.placeholder_wall);
            // The spinner hides on both outcomes, so a failed load leaves the placeholder without
            // a spinner that never stops.
            creator.into(imgDisplay, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The page is added to the container before being returned, as ViewPager expects from
            // instantiateItem.
            container.addView(pageLayout, 0);
            return pageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_wall_details);
        if (Build.VERSION.SDK_INT >= 21) {
            // Layout behind the status bar and keep the toolbar below it
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the toolbar spans the width at its
            // own height.
            RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(-1, -2);
            // The margin is in raw pixels, not density-independent units, so the gap below the
            // status bar differs with screen density.
            toolbarParams.topMargin = 55;
            this.toolbar.setLayoutParams(toolbarParams);
        }
        this.favouritesDb = new DatabaseHelper(this);
        getSharedPreferences("setting", 0).edit();
        // When the helper calls onStart, isGifMode is set from multi-window mode on API 24 and
        // later; the response callback ignores its results.
        this.wallpaperUtils = new AdManager(this, new ResultCallback() {
            @Override
            public void onStart() {
                if (Build.VERSION.SDK_INT >= 24) {
                    AppConstants.isGifMode = isInMultiWindowMode();
                }
            }

            @Override
            public void onResponse(int resultCode, String response) {
            }
        });
        this.wallpaperUtils.setRtlLayout(getWindow());
        this.wallpaperUtils.setTransparentStatusBar(getWindow());
        this.wallpaperUtils.loadBannerAd((LinearLayout) findViewById(R.id.adView), (FrameLayout) findViewById(R.id.fl_adplaceholder));
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the extra is missing; the index must be valid for the shared list,
        // since several lines below read that item.
        this.position = getIntent().getIntExtra("pos", 0);
        this.bottomSheet = BottomSheetBehavior.from(findViewById(R.id.ll_hideshow));
        // Hideable must be on before the sheet can take the hidden state, 5, which is how the
        // details panel starts.
        this.bottomSheet.setHideable(true);
        this.bottomSheet.setState(5);
        this.rootLayout = (CoordinatorLayout) findViewById(R.id.bgLayout);
        this.viewsText = (TextView) findViewById(R.id.tv_wall_details_views);
        this.tagsText = (TextView) findViewById(R.id.tv_wall_details_tags);
        this.downloadsText = (TextView) findViewById(R.id.tv_wall_details_downloads);
        this.ratingBar = (RatingBar) findViewById(R.id.rating_wall_details);
        // For the first page, the downloads text and the rating bar are filled only when this
        // fetch answers; the views and tags below come straight from the list.
        loadStats(this.position);
        // totalViews must parse as a number; formatCount turns it into display text.
        this.viewsText.setText(this.wallpaperUtils.formatCount(Double.valueOf(Double.parseDouble(AppConstants.wallpaperItems.get(this.position).totalViews))));
        this.tagsText.setText(AppConstants.wallpaperItems.get(this.position).tags);
        this.pager = (ViewPager) findViewById(R.id.vp_wall_details);
        this.pager.setAdapter(new WallpaperPagerAdapter());
        // The listener is added after this call, so opening the first page does not trigger
        // onPageSelected.
        this.pager.setCurrentItem(this.position);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The panel shows the selected page's item; its rateAvg must parse as a float and
                // its totalViews as a number.
                int pos = WallPaperDetailsActivity.this.pager.getCurrentItem();
                WallPaperDetailsActivity.this.updateFavouriteIcon();
                WallPaperDetailsActivity.this.ratingBar.setRating(Float.parseFloat(AppConstants.wallpaperItems.get(pos).rateAvg));
                WallPaperDetailsActivity.this.viewsText.setText(WallPaperDetailsActivity.this.wallpaperUtils.formatCount(Double.valueOf(Double.parseDouble(AppConstants.wallpaperItems.get(pos).totalViews))));
                WallPaperDetailsActivity.this.tagsText.setText(AppConstants.wallpaperItems.get(pos).tags);
                // Each selection starts a new stats fetch, and its result is applied to the item
                // by index even if the user has moved on by then.
                WallPaperDetailsActivity.this.loadStats(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is stored before updateFavouriteIcon runs, because that method reads
        // optionsMenu.
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        this.optionsMenu = menu;
        updateFavouriteIcon();
        // 2 is SHOW_AS_ACTION_ALWAYS, keeping the set-wallpaper item on the toolbar;
        // setOptionalIconsVisible on the library's MenuBuilder then shows icons in the overflow,
        // which is why the RestrictedApi warning is suppressed.
        menu.findItem(R.id.menu_setwall).setShowAsActionFlags(2);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three file actions share one path: they fall through to set pendingAction and call
        // proceedWithAction, while the other handled items return true inside the else and unknown
        // ids go to the superclass.
        int itemId = item.getItemId();
        String str;
        if (itemId == R.id.menu_download) {
            str = "save";
        } else if (itemId == R.id.menu_setwall) {
            str = "set";
        } else if (itemId == R.id.menu_share) {
            str = "share";

        } else {

            if (itemId == R.id.menu_info) {
                // Cycle the bottom sheet: expanded -> hidden -> collapsed -> expanded
                int i = this.bottomSheet.getState();
                // States 1 and 2, dragging and settling, match none of these, so a tap while the
                // sheet is moving does nothing.
                if (i == 3) {
                    this.bottomSheet.setState(5);
                } else if (i == 4) {
                    this.bottomSheet.setState(3);
                } else if (i == 5) {
                    this.bottomSheet.setState(4);
                }
            } else if (itemId == R.id.menu_favourite) {
                // The current page's item decides; the new state is read back from the database by
                // updateFavouriteIcon rather than flipped locally.
                if (this.isFavourite) {
                    this.favouritesDb.removeFavourite(AppConstants.wallpaperItems.get(pager.getCurrentItem()).id);
                    wallpaperUtils.showSnackbar(rootLayout, getString(R.string.removed_from_fav));
                } else {
                    favouritesDb.addFavourite(AppConstants.wallpaperItems.get(pager.getCurrentItem()));
                    wallpaperUtils.showSnackbar(rootLayout, getString(R.string.added_to_fav));
                }
                updateFavouriteIcon();
            } else if (itemId == R.id.menu_rating) {
                ratingDialog = new Dialog(this);
                // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView.
                ratingDialog.requestWindowFeature(1);
                ratingDialog.setContentView(R.layout.layout_rating);
                RatingBar ratingBar = (RatingBar) ratingDialog.findViewById(R.id.rating_add);
                // Starts at five stars; RatingLoadListener receives this bar and the text view to
                // fill from the fetched rating.
                ratingBar.setRating(5.0f);
                Button button = (Button) ratingDialog.findViewById(R.id.button_submit_rating);
                TextView tv_rate = (TextView) ratingDialog.findViewById(R.id.tv_rate_dialog);
                String deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
                // The request URL is the server base, the rate path, the current item's id and a
                // device_id parameter holding the device's ANDROID_ID.
                new RateFetchTask(new RatingLoadListener(WallPaperDetailsActivity.this, ratingBar, tv_rate)).execute(new String[]{AppConstants.primaryServerUrl + AppConstants.getWallRateUrl + AppConstants.wallpaperItems.get(pager.getCurrentItem()).id + "&device_id=" + deviceId});
                // Submitting is handled by the listener, which gets the dialog's rating bar.
                button.setOnClickListener(new RateSubmitClickListener(WallPaperDetailsActivity.this, ratingBar));
                ratingDialog.show();
                // The size is set after show(); -1 by -2 makes the dialog full width and as tall
                // as its content.
                ratingDialog.getWindow().setLayout(-1, -2);
            } else if (itemId == android.R.id.home) {
                onBackPressed();
            } else {
                return super.onOptionsItemSelected(item);
            }
            return true;
        }
        // str is set on all three file-action paths, since every other id returns before this
        // point.
        this.pendingAction = str;
        proceedWithAction();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 102 is the request code that proceedWithAction uses; an empty result, as when the prompt
        // is cancelled, counts as a denial.
        if (requestCode == 102) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                this.wallpaperUtils.showSnackbar(this.rootLayout, getResources().getString(R.string.no_permission));
            } else {
                // Resumes the action chosen before the prompt, on the page that is current when
                // permission is granted.
                runAction(this.pendingAction);
            }
        }
    }

    /**
     * Sends the item's detail URL and its index as text; doInBackground hands the index back, so
     * onPostExecute knows which item to update. Nothing is fetched when isNetworkAvailable reports
     * false.
     */
    public final void loadStats(int position2) {
        if (this.wallpaperUtils.isNetworkAvailable()) {
            new WallpaperStatsTask("").execute(new String[]{AppConstants.primaryServerUrl + AppConstants.wallDetailUrl + AppConstants.wallpaperItems.get(position2).id, String.valueOf(position2)});
        }
    }

    public final void runAction(String action) {
        // The URL comes from the page current when the task starts, not when the menu item was
        // tapped.
        new WallpaperSaveTask(action).execute(new String[]{AppConstants.wallpaperItems.get(this.pager.getCurrentItem()).imageUrl});
    }

    public void updateFavouriteIcon() {
        // Requires optionsMenu from onCreateOptionsMenu; the filled icon marks a favourite.
        if (this.favouritesDb.isFavourite(AppConstants.wallpaperItems.get(this.pager.getCurrentItem()).id)) {
            this.isFavourite = true;
            this.optionsMenu.findItem(R.id.menu_favourite).setIcon(R.drawable.fav_round_hover);
            return;
        }
        this.isFavourite = false;
        this.optionsMenu.findItem(R.id.menu_favourite).setIcon(R.drawable.fav_round);
    }


    /**
     * Runs downloadImage off the main thread behind a progress dialog, then acts on the stored
     * image according to its action.
     */
    public class WallpaperSaveTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        public String action;

        public WallpaperSaveTask(String action) {
            this.action = action;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(WallPaperDetailsActivity.this, 3);
            if (this.action.equals("save")) {
                this.progressDialog.setMessage(WallPaperDetailsActivity.this.getResources().getString(R.string.downloading_wallpaper));
            } else {
                this.progressDialog.setMessage(WallPaperDetailsActivity.this.getResources().getString(R.string.please_wait));
            }
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... f_url) {
            return WallPaperDetailsActivity.downloadImage(WallPaperDetailsActivity.this, f_url[0], this.action);
        }

        @Override
        public void onPostExecute(String downloadResult) {
            // The stored entry's file path is read from the _data column, and the action goes
            // ahead only if that file exists; a failed or null insert therefore leads to the error
            // branch.
            boolean isFileExist = false;
            String image = null;
            Cursor cursor = null;
            // No query is made when imageUri is null, which downloadImage leaves after any
            // failure.
            if (WallPaperDetailsActivity.this.imageUri != null) {
                cursor = WallPaperDetailsActivity.this.getContentResolver().query(Uri.parse(WallPaperDetailsActivity.this.imageUri.toString()), new String[]{"_data"}, null, null, null);
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    image = cursor.getString(0);
                    if (new File(image).exists()) {
                        isFileExist = true;
                    }
                }
                cursor.close();
            }
            if (isFileExist) {
                // c becomes 0 for "save" and 1 for "set"; any other action, in practice "share",
                // keeps 65535. The hash test only narrows the case before equals decides.
                char c = 65535;
                int hashCode = this.action.hashCode();
                if (hashCode != 113762) {
                    if (hashCode == 3522941 && this.action.equals("save")) {
                        c = 0;
                    }
                } else if (this.action.equals("set")) {
                    c = 1;
                }
                if (c == 0) {
                    if (downloadResult.equals("2")) {
                        WallPaperDetailsActivity.this.wallpaperUtils.showSnackbar(WallPaperDetailsActivity.this.rootLayout, WallPaperDetailsActivity.this.getResources().getString(R.string.wallpaper_already_saved));
                    } else {
                        if (WallPaperDetailsActivity.this.wallpaperUtils.isNetworkAvailable()) {
                            // After a save, the download URL is fetched with action "download", so
                            // the stats task stores the returned counts without adding a view.
                            new WallpaperStatsTask("download").execute(new String[]{AppConstants.primaryServerUrl + AppConstants.wallDownloadUrl + AppConstants.wallpaperItems.get(WallPaperDetailsActivity.this.pager.getCurrentItem()).id, String.valueOf(WallPaperDetailsActivity.this.pager.getCurrentItem())});
                        }
                        WallPaperDetailsActivity.this.wallpaperUtils.showSnackbar(WallPaperDetailsActivity.this.rootLayout, "Image Saved Successful");
                    }
                } else if (c != 1) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // The read-grant flag lets the receiving app open the media store URI.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(WallPaperDetailsActivity.this.imageUri, "image/jpeg");
                    // The stream extra is added only when some activity handles the intent; the
                    // chooser starts either way.
                    if (shareIntent.resolveActivity(WallPaperDetailsActivity.this.getPackageManager()) != null) {
                        shareIntent.putExtra("android.intent.extra.STREAM", WallPaperDetailsActivity.this.imageUri);
                    }
                    WallPaperDetailsActivity.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    this.progressDialog.dismiss();
                } else {
                    try {
                        // The wallpaper is reloaded from the stored media entry; if that throws,
                        // bitmap keeps the image that downloadImage decoded.
                        WallPaperDetailsActivity.this.bitmap = MediaStore.Images.Media.getBitmap(WallPaperDetailsActivity.this.getContentResolver(), WallPaperDetailsActivity.this.imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    WallpaperManager manager = WallpaperManager.getInstance(WallPaperDetailsActivity.this.getApplicationContext());
                    try {
                        // Steps of 1.0 on both axes tell the manager there is a single page in
                        // each direction.
                        manager.setWallpaperOffsetSteps(1.0f, 1.0f);
                        DisplayMetrics metrics = new DisplayMetrics();
                        WallPaperDetailsActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        // Scaled to the display's exact pixel size, for example 1080 by 2340,
                        // regardless of the image's own aspect ratio.
                        manager.setBitmap(Bitmap.createScaledBitmap(WallPaperDetailsActivity.this.bitmap, metrics.widthPixels, metrics.heightPixels, true));
                        WallPaperDetailsActivity.this.wallpaperUtils.showSnackbar(WallPaperDetailsActivity.this.rootLayout, WallPaperDetailsActivity.this.getResources().getString(R.string.wallpaper_set));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                // c2 becomes 0 for "save" and 1 for "share"; "set" shows no message when the file
                // is missing.
                char c2 = 65535;
                int hashCode2 = this.action.hashCode();
                if (hashCode2 != 3522941) {
                    if (hashCode2 == 109400031 && this.action.equals("share")) {
                        c2 = 1;
                    }
                } else if (this.action.equals("save")) {
                    c2 = 0;
                }
                if (c2 != 0) {
                    if (c2 == 1) {
                        WallPaperDetailsActivity.this.wallpaperUtils.showSnackbar(WallPaperDetailsActivity.this.rootLayout, "ERRS2: Can't share no image found!!");
                    }
                } else {
                    WallPaperDetailsActivity.this.wallpaperUtils.showSnackbar(WallPaperDetailsActivity.this.rootLayout, "ERRS1: Image can not save!!");
                }
            }
            // Dismissed on every path; the share branch has already dismissed it once before this.
            this.progressDialog.dismiss();
        }
    }

    /**
     * Fetches one item's stats and applies them on the main thread; action "download" marks a
     * fetch made after a save.
     */
    public class WallpaperStatsTask extends AsyncTask<String, String, String> {
        public String action = "";
        /**
         * Both counters stay empty unless the answer parses, and onPostExecute uses that as its
         * no-data test.
         */
        public String rateAverage = "";
        public String totalDownloads = "";

        public WallpaperStatsTask(String action) {
            this.action = action;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public String doInBackground(String... f_url) {
            // Any failure to fetch or parse is caught below, leaving the fields empty.
            String result = AdManager.fetchUrlText(f_url[0]);
            try {
                JSONArray wall = new JSONObject(result).getJSONArray("HD_WALLPAPER");
                // With several entries in the array, the last one's values win.
                for (int i = 0; i < wall.length(); i++) {
                    JSONObject details = wall.getJSONObject(i);
                    this.totalDownloads = details.getString("total_download");
                    this.rateAverage = details.getString("rate_avg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the index passed by the caller, not the response.
            return f_url[1];
        }

        @Override
        public void onPostExecute(String position) {
            super.onPostExecute(position);
            // No stats came (the request failed or the answer held none), so the item keeps its
            // values.
            if (this.totalDownloads.isEmpty() || this.rateAverage.isEmpty()) {
                return;
            }
            // The index string comes from loadStats or the save branch, both of which build it
            // with String.valueOf.
            int pos = Integer.parseInt(position);
            AppConstants.wallpaperItems.get(pos).totalDownload = this.totalDownloads;
            AppConstants.wallpaperItems.get(pos).rateAvg = this.rateAverage;
            WallPaperDetailsActivity wallPaperDetailsActivity = WallPaperDetailsActivity.this;
            // The downloads text and the rating bar change only while the item's page is shown.
            if (pos == wallPaperDetailsActivity.pager.getCurrentItem()) {
                wallPaperDetailsActivity.downloadsText.setText(wallPaperDetailsActivity.wallpaperUtils.formatCount(Double.valueOf(Double.parseDouble(this.totalDownloads))));
                WallPaperDetailsActivity.this.downloadsText.setText(this.totalDownloads);
            }
            if (!this.action.equals("download")) {
                // Each non-download fetch counts as one view locally, so a totalViews of "41"
                // becomes "42"; this needs totalViews to parse as an int.
                AppConstants.wallpaperItems.get(pos).totalViews = new StringBuilder().append(Integer.parseInt(AppConstants.wallpaperItems.get(pos).totalViews) + 1).append("").toString();
                if (pos == wallPaperDetailsActivity.pager.getCurrentItem()) {
                    // The rating bar changes only for view fetches of the shown page, while the
                    // stored rateAvg is updated on every fetch that returned stats.
                    WallPaperDetailsActivity.this.ratingBar.setRating(Float.parseFloat(this.rateAverage));
                }
            }
            // The same counts go to the catlist, fav and latest tables for rows whose pid equals
            // the item id; a table without that row is left unchanged.
            WallPaperDetailsActivity.this.favouritesDb.executeSql("update catlist set views = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalViews) + "', total_download = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalDownload) + "'  where pid = '" + escapeSql(AppConstants.wallpaperItems.get(pos).id) + "'");
            WallPaperDetailsActivity.this.favouritesDb.executeSql("update fav set views = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalViews) + "', total_download = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalDownload) + "' where pid = '" + escapeSql(AppConstants.wallpaperItems.get(pos).id) + "'");
            WallPaperDetailsActivity.this.favouritesDb.executeSql("update latest set views = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalViews) + "', total_download = '" + escapeSql(AppConstants.wallpaperItems.get(pos).totalDownload) + "' where pid = '" + escapeSql(AppConstants.wallpaperItems.get(pos).id) + "'");
        }
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private static String escapeSql(String value) {
        // A null value stays null; for example, O'Neil becomes O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    // Downloads the image into the media store; returns "0" on failure, "2" for the "set" action, else "1"
    public static String downloadImage(WallPaperDetailsActivity wallpaperDetailsActivity, String imgUrl, String action) {
        // Runs on the worker thread and writes the activity's imageUri and bitmap fields, which
        // onPostExecute then reads on the main thread.
        String result = "0";
        // Cleared first, so a failure below leaves no earlier download's image to save, set or
        // share.
        wallpaperDetailsActivity.imageUri = null;
        URL url;
        String title;
        try {
            url = new URL(imgUrl);
            String path = url.getPath();
            // 47 is the code of '/', so a path ending in /night_sky.jpg gives the file name
            // night_sky.jpg and the title night_sky. The name must contain a dot, since the title
            // is cut at the last one.
            String filename = path.substring(path.lastIndexOf(47) + 1);
            title = filename.substring(0, filename.lastIndexOf("."));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return result;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // A stream that cannot be decoded as an image gives a null bitmap.
            wallpaperDetailsActivity.bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            connection.disconnect();
            // insertImage returns the new entry's URI as a string, or null when nothing was stored
            // (no image decoded); onPostExecute reads it back through imageUri.
            String inserted = MediaStore.Images.Media.insertImage(wallpaperDetailsActivity.getContentResolver(), wallpaperDetailsActivity.bitmap, title, "");
            wallpaperDetailsActivity.imageUri = inserted == null ? null : Uri.parse(inserted);
            return action.equals("set") ? "2" : "1";
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
    }

    public void proceedWithAction() {
        // Below API 23 the permission is granted at install, so the action runs at once; otherwise
        // it waits for the prompt's answer, which arrives in onRequestPermissionsResult under
        // request code 102.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            runAction(this.pendingAction);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
