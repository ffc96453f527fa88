package com.vp.speedalert;

/**
 * Holds the layout observer for subclasses; it has no behaviour of its own.
 */
public class ScreenHolder {
    protected LayoutObserver observer;
}
