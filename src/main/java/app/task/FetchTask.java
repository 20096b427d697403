/*
 * Runs the ad-config task with a TaskListener as its listener, adding nothing else.
 */
package app.task;

import app.listener.TaskListener;
import app.wallpaper.task.AdConfigTask;

public class FetchTask extends AdConfigTask {

    public FetchTask(TaskListener listener) {
        super(listener);
    }
}
