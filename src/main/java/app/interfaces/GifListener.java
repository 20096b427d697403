/*
 * Adapts the GIF-load callbacks: onLoadStart calls onStart, and onLoadFinished hands the status
 * and GIF list unchanged to onEnd.
 */
package app.interfaces;

import app.model.GifWallpaper;

import java.util.ArrayList;

public interface GifListener extends app.wallpaper.listener.GifListener {

    void onStart();

    void onEnd(String status, ArrayList<GifWallpaper> list);

    @Override
    default void onLoadStart() {
        onStart();
    }

    @Override
    default void onLoadFinished(String status, ArrayList<GifWallpaper> list) {
        onEnd(status, list);
    }
}
