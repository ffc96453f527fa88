package com.vp.speedalert;

import android.view.ViewTreeObserver;

/**
 * Removing a listener requires the same instance that was added.
 */
public interface LayoutCallback {
    void addListener(ViewTreeObserver.OnGlobalLayoutListener listener);

    void removeListener(ViewTreeObserver.OnGlobalLayoutListener listener);
}
