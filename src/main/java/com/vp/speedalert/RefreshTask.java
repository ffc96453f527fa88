/*
 * TimerTask that calls the owner's onPollTick on each run, on the Timer's thread.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {
    private final PlayerCallbacks owner;

    public RefreshTask(PlayerCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onPollTick();
    }
}
