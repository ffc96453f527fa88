/*
 * Receives a global-layout listener through two hooks, onFirstItemLayout and onLayout.
 */
package com.vp.speedalert;

import android.view.ViewTreeObserver;

public interface LayoutCallback {
    void onFirstItemLayout(ViewTreeObserver.OnGlobalLayoutListener listener);

    void onLayout(ViewTreeObserver.OnGlobalLayoutListener listener);
}
