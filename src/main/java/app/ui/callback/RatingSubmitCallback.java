/*
 * Maps a rating submission's start to onSubmitStart, and its result, with status, message and
 * rate, to onRatingResult.
 */
package app.ui.callback;

import app.callbacks.DownloadProgressCallback;

public interface RatingSubmitCallback extends DownloadProgressCallback {

    void onSubmitStart();

    void onRatingResult(String status, String msg, float rate);

    @Override
    default void onStart() {
        onSubmitStart();
    }

    @Override
    default void onProgress(String status, String msg, float rate) {
        onRatingResult(status, msg, rate);
    }
}
