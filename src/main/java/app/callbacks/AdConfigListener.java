/*
 * Start and finish hooks for ad setup; the finish hook carries a status string.
 */
package app.callbacks;

public interface AdConfigListener {

    void onAdInitialize();

    void onAdFinished(String status);
}
