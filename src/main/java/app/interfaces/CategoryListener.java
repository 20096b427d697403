/*
 * Adapts the category-load callbacks to shorter names: onLoadStart forwards to onStart, and
 * onLoadFinished passes its status and list unchanged to onEnd.
 */
package app.interfaces;

import app.model.Category2;

import java.util.ArrayList;

public interface CategoryListener extends app.wallpaper.listener.CategoryListener {

    void onStart();

    void onEnd(String status, ArrayList<Category2> list);

    @Override
    default void onLoadStart() {
        onStart();
    }

    @Override
    default void onLoadFinished(String status, ArrayList<Category2> list) {
        onEnd(status, list);
    }
}
