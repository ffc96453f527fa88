package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class GlobalLayoutNotifier extends ScreenHolder implements ViewTreeObserver.OnGlobalLayoutListener {

    public GlobalLayoutNotifier(LayoutObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
       // On each global layout pass this listener is handed to observer.onBarLayout.
       observer.onBarLayout(this);
    }
}
