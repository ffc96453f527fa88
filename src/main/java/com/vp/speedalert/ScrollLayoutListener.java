/*
 * Forwards every global layout event to the registrar's onLayoutDone, passing itself so the
 * registrar can unregister it.
 */
package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LayoutObserverRegistrar registrar;

    public ScrollLayoutListener(LayoutObserverRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onGlobalLayout() {
        registrar.onLayoutDone(this);
    }
}
