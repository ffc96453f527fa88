package com.vp.speedalert;

import android.view.View;

public class StartClickHandler extends ControllerHolder implements View.OnClickListener {
    public StartClickHandler(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {
        // Any click calls callbacks.onStartStopClick (start/stop); the view is ignored.
        callbacks.onStartStopClick();
    }
}
