/*
 * Reports the start and the end of a GIF load, with status text and list.
 */
package app.wallpaper.listener;

import app.model.GifWallpaper;

import java.util.ArrayList;

public interface GifListener {

    void onLoadStart();

    void onLoadFinished(String status, ArrayList<GifWallpaper> list);
}
