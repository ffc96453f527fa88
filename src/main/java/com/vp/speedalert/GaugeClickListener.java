/*
 * Click listener holding an ActivityCallbacks through ControllerHolder; it ignores the clicked
 * view, so one instance can serve several views.
 */
package com.vp.speedalert;

import android.view.View;

/**
 * Every click calls callbacks.onRecordToggle.
 */
public class GaugeClickListener extends ControllerHolder implements View.OnClickListener {
    public GaugeClickListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public void onClick(View v) {
        callbacks.onRecordToggle();
    }

}
