/*
 * Downloads a JSON document from the URL given as the first execute argument and copies three
 * string fields from each HD_WALLPAPER entry into AppConstants. The listener hears onAdInitialize
 * before the work starts and onAdFinished afterwards, on the UI thread.
 */
package app.wallpaper.task;

import android.os.AsyncTask;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.callbacks.AdConfigListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigTask extends AsyncTask {

    public AdConfigListener listener;

    public AdConfigTask(AdConfigListener listener) {
        this.listener = listener;
    }


    @Override
    public void onPreExecute() {
        listener.onAdInitialize();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        String url = (String) params[0];
        boolean success = true;
        String jsonText = AdManager.fetchUrlText(url);

        try {
            JSONObject jsonObj = new JSONObject(jsonText);
            JSONArray jsonArray = jsonObj.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);

                // Every entry overwrites the same three fields, so the last entry wins; an empty
                // array leaves them unchanged and still reports success.
                AppConstants.lastSearchQuery = jObject.getString("adtt");
                AppConstants.lastTitle = jObject.getString("adbd");
                AppConstants.lastImage = jObject.getString("adul");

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
        // The result reaches the listener as the text "true" or "false", since doInBackground
        // returns a Boolean on every path.
        listener.onAdFinished(String.valueOf(success));
        if ((Boolean) success) {
            boolean consentRequired = AppConstants.isConsentRequired;
        }
        super.onPostExecute(success);
    }


}
