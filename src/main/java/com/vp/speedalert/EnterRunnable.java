/*
 * Wraps the controller's resumeAd call in a Runnable, so it can be posted or scheduled.
 */
package com.vp.speedalert;

public class EnterRunnable extends ControllerHolder implements Runnable {
    public EnterRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs callbacks.resumeAd() when executed.
     */
    @Override
    public void run() { callbacks.resumeAd(); }
}
