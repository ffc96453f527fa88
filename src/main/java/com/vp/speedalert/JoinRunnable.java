/*
 * Gets its callbacks field from ControllerHolder, set through the controller passed in.
 */
package com.vp.speedalert;

public class JoinRunnable extends ControllerHolder implements Runnable {
    public JoinRunnable(ActivityCallbacks controller) { super(controller); }

    /**
     * Runs callbacks.stopSpeechListening() when executed.
     */
    @Override
    public void run() { callbacks.stopSpeechListening(); }
}
