package com.vp.speedalert;

/**
 * Layout steps of the speed bar, each run from a global layout listener, and its blink tick.
 */
public interface LayoutObserver {
    void onSpeedTextLayout(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
    void onSpeedTextSized(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
    void onBlinkTick();
    void onBarLayout(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
}
