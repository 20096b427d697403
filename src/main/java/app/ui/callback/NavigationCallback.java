/*
 * Maps the ad flow onto navigation: prepare calls onWindowModeChanged, and proceed hands position
 * and tag to onItemSelected.
 */
package app.ui.callback;

import app.listener.AdFlowListener;

public interface NavigationCallback extends AdFlowListener {

    void onWindowModeChanged();

    void onItemSelected(int position, String tag);

    @Override
    default void prepare() {
        onWindowModeChanged();
    }

    @Override
    default void proceed(int position, String tag) {
        onItemSelected(position, tag);
    }
}
