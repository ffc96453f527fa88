package com.vp.speedalert;

public class JoinRunnable extends ControllerHolder implements Runnable {
    public JoinRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs controller.onJoin() when executed.
     */
    @Override
    public void run() { controller.onJoin(); }
}
