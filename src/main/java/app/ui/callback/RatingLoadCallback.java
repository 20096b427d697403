/*
 * Maps a rating download's start to onRatingLoadStart, and its progress report, with status,
 * message and rate, to onRatingLoaded.
 */
package app.ui.callback;

import app.callbacks.DownloadProgressCallback;

public interface RatingLoadCallback extends DownloadProgressCallback {

    void onRatingLoadStart();

    void onRatingLoaded(String status, String msg, float rate);

    @Override
    default void onStart() {
        onRatingLoadStart();
    }

    @Override
    default void onProgress(String status, String msg, float rate) {
        onRatingLoaded(status, msg, rate);
    }
}
