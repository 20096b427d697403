package app.callbacks;

/**
 * Listener of ConfigFetchTask; success is false when the config could not be fetched or parsed.
 */
public interface LoadCallback {

    void onLoadStarted();

    void onLoadFinished(Boolean success);
}
