/*
 * Implements AdFlowListener's prepare and proceed by default, forwarding them to onStart and to
 * onResponse with the same position and tag.
 */
package app.callbacks;

import app.listener.AdFlowListener;

public interface ResultCallback extends AdFlowListener {

    void onStart();

    void onResponse(int position, String tag);

    @Override
    default void prepare() {
        onStart();
    }

    @Override
    default void proceed(int position, String tag) {
        onResponse(position, tag);
    }
}
