/*
 * Replaces the local category table with categories downloaded from the URL passed as the first
 * execute argument. The table is emptied on the UI thread before the download starts. Each
 * HD_WALLPAPER entry then becomes a Category that is both inserted into the database and kept in a
 * list, which is handed to the listener at the end.
 */
package app.wallpaper.task;

import android.content.Context;
import android.os.AsyncTask;

import app.ads.AdManager;
import app.ads.DatabaseHelper;
import app.callbacks.CategoryCallback;
import app.model.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateAsyncTask extends AsyncTask {

    public CategoryCallback listener;
    public ArrayList<Category> categories;
    public DatabaseHelper database;

    public RateAsyncTask(Context context, CategoryCallback listener) {
        this.listener = listener;
        categories = new ArrayList<>();
        database = new DatabaseHelper(context);
    }


    @Override
    public void onPreExecute() {
        // Clearing happens before the fetch, so if the download or parsing fails, the table stays
        // empty or holds only the entries read before the failure.
        database.runQuery("delete from cat");
        listener.onCategoryStart();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] params) {
        String url = (String) params[0];
        String resultString = AdManager.fetchUrlText(url);
        boolean success = true;

        try {
            JSONObject jsonObj = new JSONObject(resultString);
            JSONArray jsonArray = jsonObj.getJSONArray("HD_WALLPAPER");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);

                String categoryId = jObject.getString("cid");
                String categoryName = jObject.getString("category_name");
                // Spaces become %20, and both the thumb field and the full image field are read
                // from category_image_thumb.
                String categoryImageThumb = jObject.getString("category_image_thumb").replace(" ", "%20");
                String categoryImage = jObject.getString("category_image_thumb").replace(" ", "%20");
                String categoryTotal = jObject.getString("category_total_wall");

                Category category = new Category(categoryId, categoryName, categoryImageThumb, categoryImage, categoryTotal);
                categories.add(category);
                database.addCategory(category);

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
        // The list goes to the listener with "true" or "false" even on failure, so it may be
        // partial.
        listener.onCategoryFinish(String.valueOf(success), categories);
        super.onPostExecute(success);
    }


}
