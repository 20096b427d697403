/*
 * Maps the ad flow onto screen callbacks: prepare runs onMultiWindowCheck, and proceed passes the
 * position and tag to onClick.
 */
package app.interfaces;

import app.listener.AdFlowListener;

public interface InterAdListener extends AdFlowListener {

    void onMultiWindowCheck();

    void onClick(int position, String tag);

    @Override
    default void prepare() {
        onMultiWindowCheck();
    }

    @Override
    default void proceed(int position, String tag) {
        onClick(position, tag);
    }
}
