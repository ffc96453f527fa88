package com.vp.speedalert;

import android.view.View;

/**
 * Any click opens the location settings through the callbacks.
 */
public class MenuClickListener extends ControllerHolder implements View.OnClickListener {


    public MenuClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {

        callbacks.openLocationSettings();
    }

}
