package com.vp.speedalert;

/**
 * Each run calls the owner's onRelease(), so owner must be set.
 */
public class CallbackRunnable extends ScheduledTask {
    public CallbackRunnable(LayoutObserver callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.onRelease();
    }
}
