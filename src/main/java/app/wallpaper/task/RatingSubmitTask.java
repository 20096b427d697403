/*
 * Sends one rating request on AsyncTask: onPreExecute calls onStart on the main thread,
 * doInBackground fetches the URL in params[0] and parses it, and onPostExecute reports through
 * onProgress, with msg and rateAvg carrying the parsed values across.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import app.ads.AdManager;
import app.callbacks.DownloadProgressCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a rating. The server answers with a message and the new average; a message containing
 * "already" means this device had rated before and nothing changed.
 */
public class RatingSubmitTask extends AsyncTask {

    public DownloadProgressCallback callback;
    public String msg = "";
    public String rateAvg = "0";

    public RatingSubmitTask(DownloadProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        String response = AdManager.fetchUrlText(String.valueOf(params[0]));
        boolean success = true;
        try {
            JSONObject jsonObj = new JSONObject(response);
            JSONArray jsonArray = jsonObj.getJSONArray("HD_WALLPAPER");
            // Each object overwrites msg and rateAvg, so the last one wins; an empty array keeps
            // the defaults and still reports success.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                msg = jObject.getString("MSG");
                rateAvg = jObject.getString("rate_avg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public void onPostExecute(Object success) {
        // Status arrives as "true" or "false"; "4.5" parses to 4.5f, while non-numeric text makes
        // parseFloat throw.
        callback.onProgress(String.valueOf(success), msg, Float.parseFloat(rateAvg));
        super.onPostExecute(success);
    }
}
