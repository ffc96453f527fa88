package com.vp.speedalert;

/**
 * Runs controller.onHide() when executed.
 */
public class HideRunnable extends ControllerHolder implements Runnable {
    public HideRunnable(ActivityCallbacks controller) {
        super(controller);
    }

    @Override
    public void run() { controller.onHide(); }
}
