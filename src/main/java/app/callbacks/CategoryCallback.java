/*
 * Start and finish hooks for a category load; the finish hook passes a status and the list.
 */
package app.callbacks;

import app.model.Category;

import java.util.ArrayList;

public interface CategoryCallback {

    void onCategoryStart();

    void onCategoryFinish(String status, ArrayList<Category> list);
}
