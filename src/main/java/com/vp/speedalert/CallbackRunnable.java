package com.vp.speedalert;

/**
 * Each run calls the owner's execute(), so owner must be set.
 */
public class CallbackRunnable extends ScheduledTask {
    public CallbackRunnable(LayoutObserver callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.execute();
    }
}
