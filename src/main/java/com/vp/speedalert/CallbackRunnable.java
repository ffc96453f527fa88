package com.vp.speedalert;

/**
 * Each run calls the owner's onBlinkTick(), so owner must be set.
 */
public class CallbackRunnable extends ScheduledTask {
    public CallbackRunnable(LayoutObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onBlinkTick();
    }
}
