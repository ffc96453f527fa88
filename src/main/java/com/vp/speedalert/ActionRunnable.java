package com.vp.speedalert;

/**
 * Calls controller.onStop when run, on whichever thread runs it.
 */
public class ActionRunnable extends ControllerHolder implements Runnable {
    public ActionRunnable(ActivityCallbacks a) {
        super(a);
    }

    @Override
    public void run() {
        controller.onStop();
    }
}
