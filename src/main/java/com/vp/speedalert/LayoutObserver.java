package com.vp.speedalert;

/**
 * Tracks global layout listeners, notifies them and releases them.
 */
public interface LayoutObserver {
    void addObserver(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
    void notifyObserver(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
    void onRelease();
    void removeObserver(android.view.ViewTreeObserver.OnGlobalLayoutListener listener);
}
