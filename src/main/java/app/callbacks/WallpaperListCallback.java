/*
 * Start and finish hooks for a wallpaper page load; WallpaperLoadTask calls both.
 */
package app.callbacks;

import app.model.HomeImage;

import java.util.ArrayList;

public interface WallpaperListCallback {

    void onStart();

    void onWallpapersLoaded(String status, ArrayList<HomeImage> list);
}
