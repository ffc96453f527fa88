package com.vp.speedalert;

import android.view.View;

public class StartClickHandler extends ControllerHolder implements View.OnClickListener {
    public StartClickHandler(ActivityCallbacks activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        // Any click calls activity.onResume2; the view is ignored.
        activity.onResume2();
    }
}
