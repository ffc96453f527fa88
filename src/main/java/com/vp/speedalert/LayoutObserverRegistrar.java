package com.vp.speedalert;

/**
 * Accepts a global layout listener for later notification.
 */
interface LayoutObserverRegistrar {
    void registerObserver(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
}
