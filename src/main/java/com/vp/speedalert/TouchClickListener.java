package com.vp.speedalert;

import android.view.View;

/**
 * Any click is forwarded to onSpeedBarToggle on the held callbacks.
 */
public class TouchClickListener extends ControllerHolder implements View.OnClickListener {

    public TouchClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View view) {
        callbacks.onSpeedBarToggle();
    }

}
