package com.vp.speedalert;

import android.view.View;

/**
 * Any click is forwarded to onLocationPermissionClick on the held callbacks.
 */
public class ClearClickListener extends ControllerHolder implements View.OnClickListener {

    public ClearClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View view) {
        callbacks.onLocationPermissionClick();
    }

}
