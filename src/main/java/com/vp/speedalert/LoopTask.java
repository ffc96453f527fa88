package com.vp.speedalert;

/**
 * Runnable that calls resetSelectedButton on the activity callbacks.
 */
public class LoopTask extends ControllerHolder implements Runnable {
    public LoopTask(final ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        callbacks.resetSelectedButton();
    }
}
