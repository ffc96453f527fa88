/*
 * A Runnable whose run hands off to callbacks.onRelease, using the callbacks that ControllerHolder
 * received at construction.
 */
package com.vp.speedalert;

public class ReconnectTask extends ControllerHolder implements Runnable {
    public ReconnectTask(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        callbacks.onRelease();
    }
}
