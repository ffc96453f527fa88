package com.vp.speedalert;

import android.content.Context;

class StartServiceTask extends ControllerHolder implements Runnable {
    public StartServiceTask(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void run() {
        Context context = callbacks.getContext();
        // Created for its constructor's effects; no reference is kept.
        new LocationDialogPresenter(context, callbacks);
    }
}
