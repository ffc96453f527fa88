/*
 * TimerTask that passes each firing of its Timer to the PlayerCallbacks owner given to its
 * constructor.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class TickTask extends TimerTask {
    private final PlayerCallbacks owner;

    public TickTask(PlayerCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls onWatchdogTick from the Timer thread.
        owner.onWatchdogTick();
    }
}
