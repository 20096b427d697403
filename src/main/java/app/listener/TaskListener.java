/*
 * Gives empty defaults for both ad-config callbacks, so an implementer overrides only the ones it
 * needs.
 */
package app.listener;

import app.callbacks.AdConfigListener;

public interface TaskListener extends AdConfigListener {

    @Override
    default void onAdInitialize() {
    }

    @Override
    default void onAdFinished(String status) {
    }
}
