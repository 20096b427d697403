/*
 * Downloads a JSON document from the URL given as the first execute argument and reads the
 * total_rate value of its HD_WALLPAPER entries. The callback gets onStart before the work and
 * onProgress with that value as a float once the work is done.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import app.ads.AdManager;
import app.callbacks.DownloadProgressCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateFetchTask extends AsyncTask {

    public DownloadProgressCallback callback;
    /**
     * The value stays "0" unless an entry is read, so a failed or empty fetch reports 0.0; with
     * several entries the last total_rate wins.
     */
    public String percent = "0";


    public RateFetchTask(DownloadProgressCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onPreExecute() {
        callback.onStart();
        super.onPreExecute();
    }


    @Override
    public Object doInBackground(Object[] params) {
        String url = (String) params[0];
        boolean success = true;
        String resultString = AdManager.fetchUrlText(url);

        try {
            JSONObject jsonObj = new JSONObject(resultString);
            JSONArray jsonArray = jsonObj.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                percent = jObject.getString("total_rate");

            }
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public void onPostExecute(Object success) {
        // The second argument is always an empty string.
        callback.onProgress(String.valueOf(success), "", Float.parseFloat(percent));
        super.onPostExecute(success);
    }


}
