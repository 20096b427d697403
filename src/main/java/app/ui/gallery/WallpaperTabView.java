/*
 * Keeps the HomeFragment it was made for, as the listener HomeFragment's WallpaperLoadTask
 * receives.
 */
package app.ui.gallery;

import app.callbacks.WallpaperListener;

public class WallpaperTabView implements WallpaperListener {
    public final HomeFragment activity;

    public WallpaperTabView(HomeFragment home) {
        this.activity = home;
    }

}
