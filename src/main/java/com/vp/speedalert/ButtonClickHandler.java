package com.vp.speedalert;

import android.view.View;

/**
 * Any click it is attached to exits through callbacks.onGpsDialogOk, whatever the view.
 */
public class ButtonClickHandler extends ControllerHolder implements View.OnClickListener {

    public ButtonClickHandler(final ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(final View view) {
        callbacks.onGpsDialogOk();
    }
}
