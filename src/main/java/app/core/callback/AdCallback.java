/*
 * Supplies AdFlowListener's prepare and proceed as defaults that call updateMultiWindowState and
 * onActionReady, passing position and tag unchanged.
 */
package app.core.callback;

import app.listener.AdFlowListener;

public interface AdCallback extends AdFlowListener {

    void updateMultiWindowState();

    void onActionReady(int position, String tag);

    @Override
    default void prepare() {
        updateMultiWindowState();
    }

    @Override
    default void proceed(int position, String tag) {
        onActionReady(position, tag);
    }
}
