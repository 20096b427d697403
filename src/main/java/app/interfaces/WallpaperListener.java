/*
 * Renames the wallpaper-list callback: onWallpapersLoaded forwards its status and list to onEnd
 * without change.
 */
package app.interfaces;

import app.callbacks.WallpaperListCallback;
import app.model.HomeImage;

import java.util.ArrayList;

public interface WallpaperListener extends WallpaperListCallback {

    void onEnd(String status, ArrayList<HomeImage> list);

    @Override
    default void onWallpapersLoaded(String status, ArrayList<HomeImage> list) {
        onEnd(status, list);
    }
}
