package com.vp.speedalert;

/**
 * Calls callbacks.showSpeakPrompt when run, on whichever thread runs it.
 */
public class ActionRunnable extends ControllerHolder implements Runnable {
    public ActionRunnable(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        callbacks.showSpeakPrompt();
    }
}
