package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class LayoutRefreshListener extends ControllerHolder implements ViewTreeObserver.OnGlobalLayoutListener {

    public LayoutRefreshListener(ActivityCallbacks controller) {
        super(controller);
    }

    /**
     * On each global layout the listener passes itself to callbacks.onRootLayout.
     */
    @Override
    public void onGlobalLayout() { callbacks.onRootLayout(this); }
}
