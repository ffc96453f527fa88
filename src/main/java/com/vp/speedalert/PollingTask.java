package com.vp.speedalert;

/**
 * Each run calls owner.retryAdLoad. On a repeating schedule it does so on every tick.
 */
public class PollingTask extends java.util.TimerTask {
    private final ViewHost owner;

    public PollingTask(ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.retryAdLoad();
    }
}
