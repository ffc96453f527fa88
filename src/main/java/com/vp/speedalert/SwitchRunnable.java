/*
 * Wraps the controller's reloadAd call in a Runnable, so it can be posted or scheduled.
 */
package com.vp.speedalert;

public class SwitchRunnable extends ControllerHolder implements Runnable {
    public SwitchRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs callbacks.reloadAd() when executed.
     */
    @Override
    public void run() { callbacks.reloadAd(); }
}
