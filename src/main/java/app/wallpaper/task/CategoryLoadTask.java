package app.wallpaper.task;

import android.content.Context;
import android.os.AsyncTask;

import app.ads.AdManager;
import app.ads.DatabaseHelper;
import app.wallpaper.listener.CategoryListener;
import app.model.Category2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the fetch on a background thread. execute must get a String as its first argument, the
 * feed URL; the result is a Boolean.
 */
public class CategoryLoadTask extends AsyncTask {

    public CategoryListener listener;
    public ArrayList<Category2> categories;

    public CategoryLoadTask(Context context, CategoryListener listener){
        this.listener = listener;
        categories = new ArrayList<>();
        DatabaseHelper store = new DatabaseHelper(context);

    }

    @Override
    public void onPreExecute() {
        listener.onLoadStart();
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The cast sits outside the try, so any argument that is not a String throws
        // ClassCastException instead of returning false.
        String response = AdManager.fetchUrlText ((String) objects[0]);
        Boolean status = false;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("HD_WALLPAPER");
            for(int i=0; i<jsonArray.length(); i++){
                object = jsonArray.getJSONObject(i);
                String id = object.getString("gcat_id");
                String title = object.getString("category_name");
                // Spaces become %20 so the value works as a URL, e.g. "my cat.jpg" becomes
                // "my%20cat.jpg".
                String image = object.getString("category_image").replace(" ", "%20");
                String keyword = object.getString("search_keyword");
                Category2 category = new Category2(id, title, image, keyword);
                categories.add(category);
            }
            // Reached only when every item parsed. A missing key leaves status false, but the
            // items added before it stay in categories.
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

        // String.valueOf hands the listener "true" or "false", and the list is passed in both
        // cases.
        listener.onLoadFinished(String.valueOf(object),  categories);
        super.onPostExecute(object);
    }

}
