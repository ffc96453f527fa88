package com.vp.speedalert;

public class RunnableDelegate extends ControllerHolder implements Runnable {
    public RunnableDelegate(ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void run() {
        // Runs startStartupThread on whichever thread executes this Runnable.
        callbacks.startStartupThread();
    }
}
