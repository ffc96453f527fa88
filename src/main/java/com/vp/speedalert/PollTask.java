package com.vp.speedalert;

import java.util.TimerTask;

/**
 * A TimerTask that executes the action defined in an ActionCallback object.
 */

class PollTask extends TimerTask {

    private ActionCallback owner;

    public PollTask(ActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, not the UI thread.
        owner.execute();
    }
}
