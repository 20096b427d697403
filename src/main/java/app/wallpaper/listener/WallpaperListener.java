package app.wallpaper.listener;

/**
 * Marker for the home-feed task's listener; the task casts it to WallpaperTabView.
 */
public interface WallpaperListener {
}
