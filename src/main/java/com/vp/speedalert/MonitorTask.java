/*
 * A TimerTask that calls onSpeakTimerTick on its callbacks each time it is scheduled, running on
 * the Timer's own thread.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class MonitorTask extends TimerTask {
    private final ActivityCallbacks callbacks;
    public MonitorTask(final ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        this.callbacks.onSpeakTimerTick();
    }
}
