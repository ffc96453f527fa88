/*
 * Click listener that ignores which view was clicked and forwards every click to the callbacks'
 * onCheckToggle.
 */
package com.vp.speedalert;

import android.view.View;

public class ActionClickListener extends ControllerHolder implements View.OnClickListener {
    public ActionClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {
        callbacks.onCheckToggle();
    }
}
