package com.vp.speedalert;

/**
 * Holds the content view for subclasses; it has no behaviour of its own.
 */
public class ScreenHolder {
    protected LayoutObserver contentView;
}
