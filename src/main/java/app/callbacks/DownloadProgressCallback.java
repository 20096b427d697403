package app.callbacks;

/**
 * Listener of the rating tasks: status is "true" or "false", msg the server message and rate the
 * value the server sent.
 */
public interface DownloadProgressCallback {

    void onStart();

    void onProgress(String status, String msg, float rate);
}
