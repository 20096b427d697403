/*
 * Runs as an AsyncTask. onPreExecute calls listener.onStart, doInBackground fetches params[0] as
 * text through AdManager.fetchUrlText and fills list, and onPostExecute hands the status and list
 * to onWallpapersLoaded on the main thread. An AsyncTask runs only once and list belongs to this
 * instance, so each page needs a new task.
 */
package app.core.task;

import android.os.AsyncTask;

import app.ads.AdManager;
import app.callbacks.WallpaperListCallback;
import app.model.HomeImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of wallpapers; HD_WALLPAPER is an array of wallpaper entries. The listener gets
 * the list even when the status is "false", so it may be partial.
 */
public class WallpaperLoadTask extends AsyncTask {

    public WallpaperListCallback listener;
    public ArrayList<HomeImage> list;

    public WallpaperLoadTask(WallpaperListCallback listener) {
        this.listener = listener;
        list = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        // params[0] passes through String.valueOf, so any object whose toString gives the URL
        // works.
        String response = AdManager.fetchUrlText(String.valueOf(params[0]));
        Boolean status = false;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("HD_WALLPAPER");
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                String id = object.getString("id");
                String cid = object.getString("cid");
                String cat = object.getString("category_name");
                // Spaces in image paths become %20, so "a b.jpg" turns into "a%20b.jpg"; other
                // characters stay as they are.
                String org = object.getString("wallpaper_image").replace(" ", "%20");
                String thumbImage = object.getString("wallpaper_image_thumb").replace(" ", "%20");
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                // Only total_download is optional and defaults to "0"; any other missing key
                // throws and ends parsing.
                String downloads = object.optString("total_download", "0");
                String tags = object.getString("wall_tags");

                list.add(new HomeImage(id, cid, cat, org, thumbImage, views, rate, avgRate, downloads, tags));
            }
            // Reached only after every entry has parsed, so a failure midway keeps status false
            // with the earlier entries already in list.
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onPostExecute(Object status) {
        // status is the Boolean from doInBackground, so the listener receives the text "true" or
        // "false".
        listener.onWallpapersLoaded(String.valueOf(status), list);
        super.onPostExecute(status);
    }
}
