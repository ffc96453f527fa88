/*
 * Runs one of three ad timer callbacks on the controller at each timer tick, chosen by the fixed
 * mode: 1 resumes, 2 retries, 3 pauses, and other modes do nothing.
 */
package com.vp.speedalert;

import java.util.TimerTask;

class ModeTimerTask extends TimerTask {

    private final ActivityCallbacks controller;
    private final int mode;

    public ModeTimerTask(ActivityCallbacks controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                controller.onResumeAdTimer();
                break;
            case 2:
                controller.onRetryAdTimer();
                break;
            case 3:
                controller.onPauseAdTimer();
                break;
        }
    }
}
