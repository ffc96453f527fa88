package com.vp.speedalert;

/**
 * Runnable that forwards each run to callbacks.loadAdNow().
 */
public class LocationUpdateTask extends ControllerHolder implements Runnable {

    public LocationUpdateTask(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        callbacks.loadAdNow();
    }
}
