/*
 * Adds nothing to AppCallback and only gives that interface this name.
 */
package app.callbacks;

import app.listener.AppCallback;

public interface EventMarker extends AppCallback {
}
