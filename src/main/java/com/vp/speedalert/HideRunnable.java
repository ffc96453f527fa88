/*
 * Gets its callbacks field from ControllerHolder, set through the controller passed in.
 */
package com.vp.speedalert;

/**
 * Runs callbacks.updateSpeakProgress() when executed.
 */
public class HideRunnable extends ControllerHolder implements Runnable {
    public HideRunnable(ActivityCallbacks controller) {
        super(controller);
    }

    @Override
    public void run() { callbacks.updateSpeakProgress(); }
}
