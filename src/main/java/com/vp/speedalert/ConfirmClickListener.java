package com.vp.speedalert;

import android.view.View;

/**
 * Forwards every click to the controller's onGpsOffDialogCancel and ignores the clicked view.
 */
public class ConfirmClickListener extends ControllerHolder implements View.OnClickListener {
    public ConfirmClickListener(ActivityCallbacks controller) {
        super(controller);
    }

    @Override
    public void onClick(View v) {
        callbacks.onGpsOffDialogCancel();
    }
}
