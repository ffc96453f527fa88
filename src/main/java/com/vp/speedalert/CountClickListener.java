/*
 * Click listener that asks the shared ActivityCallbacks to reset, whichever view was clicked.
 */
package com.vp.speedalert;

import android.view.View;

public class CountClickListener extends ControllerHolder implements View.OnClickListener {

    public CountClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {
        callbacks.onReset();
    }
}
