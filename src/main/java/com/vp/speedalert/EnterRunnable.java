package com.vp.speedalert;

public class EnterRunnable extends ControllerHolder implements Runnable {
    public EnterRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs controller.onEnter() when executed.
     */
    @Override
    public void run() { controller.onEnter(); }
}
