/*
 * Submits a rating through RatingSubmitTask, taking a RatingListener as its callback.
 */
package app.wallpaper.task;

import app.interfaces.RatingListener;

public class RateTask extends RatingSubmitTask {

    public RateTask(RatingListener listener) {
        super(listener);
    }
}
