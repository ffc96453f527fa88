/*
 * Runnable that only reports completion through the callbacks' onCalibrateDone.
 */
package com.vp.speedalert;

public class ResetRunnable extends ControllerHolder implements Runnable {
    public ResetRunnable(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {

        callbacks.onCalibrateDone();
    }
}
