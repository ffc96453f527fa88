package com.vp.speedalert;

/**
 * Runnable that forwards each run to controller.runTask().
 */
public class LocationUpdateTask extends ControllerHolder implements Runnable {

    public LocationUpdateTask(ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void run() {
        controller.runTask();
    }
}
