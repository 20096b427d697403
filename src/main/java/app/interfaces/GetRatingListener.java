/*
 * Sends every progress report straight to onEnd, passing status, message and rate through
 * unchanged.
 */
package app.interfaces;

import app.callbacks.DownloadProgressCallback;

public interface GetRatingListener extends DownloadProgressCallback {

    void onEnd(String status, String msg, float rate);

    @Override
    default void onProgress(String status, String msg, float rate) {
        onEnd(status, msg, rate);
    }
}
