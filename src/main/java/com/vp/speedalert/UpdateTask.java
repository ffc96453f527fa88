package com.vp.speedalert;

/**
 * Runnable that calls pauseAd on the activity callbacks.
 */
public class UpdateTask extends ControllerHolder implements Runnable {
    public UpdateTask(final ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void run() {
        callbacks.pauseAd();
    }
}
