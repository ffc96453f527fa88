/*
 * Global layout listener that passes itself to callback.onFirstItemLayout on each layout pass, so
 * the callback can unregister it.
 */
package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class PanelLayoutListener extends ListenerBase implements ViewTreeObserver.OnGlobalLayoutListener {
    public PanelLayoutListener(LayoutCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onGlobalLayout() {
        callback.onFirstItemLayout(this);
    }
}
