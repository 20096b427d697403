/*
 * Loads the gifs of the day from a JSON feed and shows the first one on the top screen. The
 * listener passed in must be a TopMainCallback, because both UI callbacks cast it and reach its
 * activity's views directly. onPreExecute shows the today progress bar, and doInBackground reads
 * the today_homegif array nested under the HD_WALLPAPER object. onPostExecute either reveals the
 * today section and starts an animated Fresco view, or hides the gif view and its progress bar.
 */
package app.wallpaper.task;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.solvalio.english.Goodnight.WishesMessages_Quotes.Activity_TopMain;

import app.ads.AdManager;
import app.ui.gallery.ImageLoadListener;
import app.ui.gallery.TopMainCallback;
import app.wallpaper.listener.TodayGifListener;
import app.model.GifWallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayGifLoadTask extends AsyncTask {

    /**
     * Typed as TodayGifListener but used only through the TopMainCallback cast, so any other
     * implementation throws ClassCastException on the UI thread.
     */
    public TodayGifListener listener;
    public ArrayList<GifWallpaper> gifs;

    public TodayGifLoadTask(TodayGifListener listener){
        this.listener = listener;
        gifs = new ArrayList<>();
    }

    @Override
    public void onPreExecute() {
        ((TopMainCallback)listener).activity.todayProgressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String response = AdManager.fetchUrlText ((String) objects[0]);
        Boolean status = false;
        try {
            JSONObject object = new JSONObject(response);
            object = object.getJSONObject("HD_WALLPAPER");
            JSONArray jsonArray = object.getJSONArray("today_homegif");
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
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onPostExecute(Object object) {
        TopMainCallback callback = (TopMainCallback) listener;
        // The branch depends on the list size, not on the returned status, so a feed that fails
        // after some entries still takes the display path with those entries.
        if (gifs.size() > 0) {
            callback.activity.bannerImage.setVisibility(View.GONE);
            callback.activity.newIcon.setVisibility(View.VISIBLE);
            callback.activity.todayTextLayout.setVisibility(View.VISIBLE);
            callback.activity.gifList.addAll(gifs);
            Activity_TopMain activity = callback.activity;
            ImageLoadListener imageLoadListener = new ImageLoadListener(activity);
            // The first element of activity.gifList is used, which may not be from this run if
            // the list already held items. The second replace changes nothing, since the spaces
            // were already encoded.
            Uri uri = Uri.parse(activity.gifList.get(0).url.replace(" ", "%20"));
            // Animated controller for the first gif of the day
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
            // Load events of this controller go to an ImageLoadListener built on the same
            // activity.
            builder.setControllerListener(imageLoadListener);
            // Starts playback as soon as the animated image is decoded, without a separate start
            // call.
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            activity.todayGifView.setController(controller);
        } else {
            callback.activity.todayProgressBar.setVisibility(View.GONE);
            callback.activity.todayGifView.setVisibility(View.GONE);
        }
        super.onPostExecute(object);
    }

}
