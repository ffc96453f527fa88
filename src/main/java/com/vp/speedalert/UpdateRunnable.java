package com.vp.speedalert;

/**
 * Calls resetVoiceButtonAfterError on the held callbacks each time it runs.
 */
public class UpdateRunnable extends ControllerHolder implements Runnable {

    public UpdateRunnable(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        callbacks.resetVoiceButtonAfterError();
    }

}
