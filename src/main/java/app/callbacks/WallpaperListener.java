/*
 * Adds nothing and reuses app.wallpaper.listener.WallpaperListener under the app.callbacks
 * package.
 */
package app.callbacks;

public interface WallpaperListener extends app.wallpaper.listener.WallpaperListener {
}
