package com.vp.speedalert;

import android.view.View;

/**
 * Every click calls controller.onPrepared.
 */
public class GaugeClickListener extends ControllerHolder implements View.OnClickListener {
    public GaugeClickListener(ActivityCallbacks a) {
        super(a);
    }

    @Override
    public void onClick(View v) {
        controller.onPrepared();
    }

}
