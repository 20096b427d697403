/*
 * Runs when consent handling ends, after success or failure alike.
 */
package app.ads;

public interface ConsentFormCallback {

    void onComplete();
}
