/*
 * TimerTask that calls onDelayElapsed on the given PlayerCallbacks each time a Timer runs it, on
 * that Timer's thread.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class TimerTaskAdapter extends TimerTask {
    private final PlayerCallbacks updater;

    public TimerTaskAdapter(PlayerCallbacks updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.onDelayElapsed();
    }
}
