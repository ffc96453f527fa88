/*
 * Wraps a back callback that finishes MainActivity2 only when its handleBackPress() returns true.
 * Nothing happens on back until register() attaches the callback to the activity's dispatcher at
 * default priority.
 */
package com.vp.speedalert;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

// Back-invoked callback that finishes the activity when it allows it
class BackCallbackHandler {

    private MainActivity2 activity;
    private final OnBackInvokedCallback callback;

    public BackCallbackHandler(MainActivity2 activity) {
        // The lambda reads activity only when invoked, so it may be created before activity is
        // assigned.
        this.callback = () -> onBackPressed();
        this.activity = activity;
    }

    private void onBackPressed() {
        if (this.activity.handleBackPress()) {
            this.activity.finish();
        }
    }

    public void register() {
        OnBackInvokedDispatcher dispatcher = this.activity.getOnBackInvokedDispatcher();
        // getOnBackInvokedDispatcher needs API 33.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.callback);
    }
}
