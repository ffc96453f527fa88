package com.vp.speedalert;

/**
 * Calls callbacks.onRefresh on whichever thread runs it.
 */
public class RefreshTask2 extends ControllerHolder implements Runnable {
    public RefreshTask2(ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void run() {
        callbacks.onRefresh();
    }
}
