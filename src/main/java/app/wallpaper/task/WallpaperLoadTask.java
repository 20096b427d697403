/*
 * Downloads the home screen feed and splits it into four lists of HomeImage: latest, most viewed,
 * most rated and today's wallpapers, each from its own array under the HD_WALLPAPER object. The
 * listener must be a WallpaperTabView: onPreExecute hides or shows its activity's views, and
 * onPostExecute fills its lists. Only the latest section is also written to the DatabaseHelper
 * store while parsing. The arrays are read in a fixed order, latest first, so a failure in a later
 * array leaves the earlier lists full and the later ones empty.
 */
package app.wallpaper.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import app.ads.AdManager;
import app.ads.DatabaseHelper;
import app.ui.gallery.WallpaperTabView;
import app.wallpaper.listener.WallpaperListener;
import app.model.HomeImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperLoadTask extends AsyncTask {

    public WallpaperListener listener;
    /**
     * Filled in feed order by doInBackground and copied into the activity's matching lists by
     * onPostExecute.
     */
    public ArrayList<HomeImage> latest, mostRated, mostViewed, today;
    /**
     * Holds the stored latest section, which is cleared and then rewritten entry by entry while
     * the feed is parsed.
     */
    public DatabaseHelper store;

    /**
     * The DatabaseHelper is built with the given Context here, on the calling thread, and used
     * later from the background thread.
     */
    public WallpaperLoadTask(Context c, WallpaperListener l){
        store = new DatabaseHelper(c);
        listener = l;
        latest = new ArrayList<>();
        mostRated = new ArrayList<>();
        mostViewed = new ArrayList<>();
        today = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
        ((WallpaperTabView)listener).activity.homeContainer.setVisibility(View.GONE);
        ((WallpaperTabView)listener).activity.homeProgress.setVisibility(View.VISIBLE);
        ((WallpaperTabView)listener).activity.todayProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The String cast happens before the try, so a wrong argument type is not turned into a
        // false status.
        String res = AdManager.fetchUrlText ((String) objects[0]);
        Boolean status = false;
        try {
            JSONObject object = new JSONObject(res);
            JSONObject data = object.getJSONObject("HD_WALLPAPER");
            // A missing feed object or latest array throws here, before the store is cleared, so
            // the stored section survives such a response.
            JSONArray lt = data.getJSONArray("latest_wallpaper");
            // Only a parsed feed replaces the stored "latest" section; a failed fetch keeps it.
            store.clearSection("latest");
            for(int i=0; i<lt.length(); i++){
                object = lt.getJSONObject(i);
                String id = object.getString("id");
                String cid = object.getString("cid");
                String cat = object.getString("category_name");
                String org = object.getString("wallpaper_image").replace(" ", "%20");;
                String thumbImage = object.getString("wallpaper_image_thumb").replace(" ", "%20");;
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                String tags = object.getString("wall_tags");

                HomeImage image = new HomeImage(id, cid, cat, org
                        , thumbImage, views, rate, avgRate, "",tags);
                latest.add(image);
                // Saved right after being added to the list, so the store holds the same entries
                // in the same order as latest, up to any failing entry.
                store.saveWallpaper(image, "latest");
            }

            // From here on, a missing array or key only ends the parse: latest and its stored copy
            // are already complete, and mostViewed, mostRated or today hold whatever was read
            // before the exception.
            JSONArray most = data.getJSONArray("most_viewed_wallpaper");
            for(int i=0; i<most.length(); i++){
                object = most.getJSONObject(i);
                String id = object.getString("id");
                String cid = object.getString("cid");
                String cat = object.getString("category_name");
                String org = object.getString("wallpaper_image").replace(" ", "%20");;
                String thumbImage = object.getString("wallpaper_image_thumb").replace(" ", "%20");;
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                String tags = object.getString("wall_tags");

                HomeImage image = new HomeImage(id, cid, cat, org
                        , thumbImage, views, rate, avgRate, "",tags);
                mostViewed.add(image);
            }
            JSONArray rated = data.getJSONArray("most_rated_wallpaper");
            for(int i=0; i<rated.length(); i++){
                object = rated.getJSONObject(i);
                String id = object.getString("id");
                String cid = object.getString("cid");
                String cat = object.getString("category_name");
                String org = object.getString("wallpaper_image").replace(" ", "%20");;
                String thumbImage = object.getString("wallpaper_image_thumb").replace(" ", "%20");;
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                String tags = object.getString("wall_tags");

                HomeImage image = new HomeImage(id, cid, cat, org
                        , thumbImage, views, rate, avgRate, "",tags);
                mostRated.add(image);
            }
            JSONArray todays = data.getJSONArray("today_wallpaper");
            for(int i=0; i<todays.length(); i++){
                object = todays.getJSONObject(i);
                String id = object.getString("id");
                String cid = object.getString("cid");
                String cat = object.getString("category_name");
                String org = object.getString("wallpaper_image").replace(" ", "%20");;
                String thumbImage = object.getString("wallpaper_image_thumb").replace(" ", "%20");;
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                String tags = object.getString("wall_tags");

                HomeImage image = new HomeImage(id, cid, cat, org
                        , thumbImage, views, rate, avgRate, "",tags);
                today.add(image);
            }

            // status is returned to onPostExecute but not read there; the lists alone decide what
            // is shown.
            status = true;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onPostExecute(Object aBoolean) {
        // Cast to WallpaperTabView as in onPreExecute, so a listener of another type throws
        // ClassCastException.
        WallpaperTabView tabView = (WallpaperTabView) listener;
        // Only fill the lists while the screen is still attached
        if (tabView.activity.getActivity() != null) {
            // addAll appends, so anything the activity's lists already hold stays in front of the
            // new entries.
            tabView.activity.latestItems.addAll(latest);
            tabView.activity.viewedItems.addAll(mostViewed);
            tabView.activity.ratedItems.addAll(mostRated);
            tabView.activity.todayWallpapers.addAll(today);
            // Shown even when nothing arrived, so each empty row gets its empty text and the
            // progress bar goes.
            tabView.activity.populateLists();
        }
        super.onPostExecute(aBoolean);
    }
}
