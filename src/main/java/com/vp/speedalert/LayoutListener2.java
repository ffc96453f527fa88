/*
 * Forwards every global layout pass to the callback and passes itself as the argument.
 */
package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class LayoutListener2 extends ListenerBase implements ViewTreeObserver.OnGlobalLayoutListener {
    public LayoutListener2(LayoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        callback.onLayout(this);
    }
}
