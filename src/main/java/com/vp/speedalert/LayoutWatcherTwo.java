package com.vp.speedalert;

import android.view.ViewTreeObserver;

public class LayoutWatcherTwo extends ScreenHolder implements ViewTreeObserver.OnGlobalLayoutListener {

    public LayoutWatcherTwo(LayoutObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        // On each global layout the listener passes itself to observer.onSpeedTextLayout.
        observer.onSpeedTextLayout(this);
    }
}
