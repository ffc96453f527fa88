/*
 * Global layout listener that passes itself to the observer's onSpeedTextSized on every layout
 * pass; observer is a field inherited from ScreenHolder.
 */
package com.vp.speedalert;

public class LayoutListener extends ScreenHolder implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public LayoutListener(final LayoutObserver layoutObserver) {
        observer = layoutObserver;
    }

    @Override
    public void onGlobalLayout() {
        observer.onSpeedTextSized(this);
    }
}
