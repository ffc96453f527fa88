package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class LayoutCallbackListener extends ControllerHolder implements ViewTreeObserver.OnGlobalLayoutListener {

    public LayoutCallbackListener(ActivityCallbacks controller) {
        super(controller);
    }

    @Override
    public void onGlobalLayout() {
        // On each global layout the listener passes itself to callbacks.onValueRowLayout.
        callbacks.onValueRowLayout(this);
    }
}
