/*
 * Reports the start and the end of a GIF-category load, with status text and list.
 */
package app.wallpaper.listener;

import app.model.Category2;

import java.util.ArrayList;

public interface CategoryListener {

    void onLoadStart();

    void onLoadFinished(String status, ArrayList<Category2> list);
}
