/*
 * Click listener that tells the callbacks to cancel the GPS dialog when its view is tapped.
 */
package com.vp.speedalert;

import android.view.View;

public class ClickActionTask extends ControllerHolder implements View.OnClickListener {
    public ClickActionTask(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View view) {
        callbacks.onGpsDialogCancel();
    }
}
