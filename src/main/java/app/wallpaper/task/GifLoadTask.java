/*
 * Fetches a JSON feed of animated wallpapers and turns it into a list for a GifListener.
 * onPreExecute tells the listener that loading began. doInBackground downloads the text and parses
 * each entry of the HD_WALLPAPER array into a GifWallpaper. onPostExecute then hands the list and
 * the status to the listener on the UI thread.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import app.ads.AdManager;
import app.wallpaper.listener.GifListener;
import app.model.GifWallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The first execute argument must be the URL String. Results go to the listener
 * together with a "true" or "false" status.
 */
public class GifLoadTask extends AsyncTask {

    public GifListener listener;
    /**
     * Filled on the worker thread by doInBackground and read in onPostExecute, after AsyncTask has
     * finished the background step.
     */
    public ArrayList<GifWallpaper> gifs;

    public GifLoadTask(GifListener listener){
        this.listener = listener;
        gifs = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
        listener.onLoadStart();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String response = AdManager.fetchUrlText ((String) objects[0]);
        Boolean status = false;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("HD_WALLPAPER");
            for(int i=0; i<jsonArray.length(); i++){
                object = jsonArray.getJSONObject(i);
                String id = object.getString("id");
                String url = object.getString("gif_image").replace(" ", "%20");
                String image = object.getString("gif_imagethumb").replace(" ", "%20");
                String views = object.getString("total_views");
                String rate = object.getString("total_rate");
                String avgRate = object.getString("rate_avg");
                String tags = object.getString("gif_tags");

                GifWallpaper gif = new GifWallpaper(id, url, image, views, rate, avgRate, "",tags);
                gifs.add(gif);
            }
            // Reached only when every entry parsed. If, say, the third entry lacks gif_tags,
            // getString throws, the first two entries stay in gifs, and the listener gets them
            // with a false status.
            status = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onPostExecute(Object object) {

        listener.onLoadFinished(String.valueOf(object),  gifs);
        super.onPostExecute(object);
    }

}
