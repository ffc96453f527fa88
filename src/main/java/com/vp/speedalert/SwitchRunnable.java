package com.vp.speedalert;

public class SwitchRunnable extends ControllerHolder implements Runnable {
    public SwitchRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs controller.onSwitch() when executed.
     */
    @Override
    public void run() { controller.onSwitch(); }
}
