package com.vp.speedalert;

/**
 * Called on a layout pass with the global layout listener that saw it.
 */
interface LayoutObserverRegistrar {
    void onLayoutDone(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
}
