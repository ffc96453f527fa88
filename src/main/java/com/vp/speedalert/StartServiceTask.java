/*
 * Runnable that creates a LocationDialogPresenter from the callbacks' context and the callbacks,
 * without keeping the instance.
 */
package com.vp.speedalert;

class StartServiceTask extends ControllerHolder implements Runnable {
    public StartServiceTask(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        new LocationDialogPresenter(callbacks.getContext(), callbacks);
    }
}
