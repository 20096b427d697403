/*
 * Renames the category callbacks: onCategoryStart calls onLoadStart, and onCategoryFinish calls
 * onLoaded with an empty message, since the source callback carries none.
 */
package app.ui.callback;

import app.callbacks.CategoryCallback;
import app.model.Category;

import java.util.ArrayList;

public interface LoadCallback extends CategoryCallback {

    void onLoadStart();

    void onLoaded(String status, String msg, ArrayList<Category> list);

    @Override
    default void onCategoryStart() {
        onLoadStart();
    }

    @Override
    default void onCategoryFinish(String status, ArrayList<Category> list) {
        onLoaded(status, "", list);
    }
}
