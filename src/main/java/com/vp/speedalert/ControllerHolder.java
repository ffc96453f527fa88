/*
 * Base class that keeps the ActivityCallbacks given at construction, for subclasses to call.
 */
package com.vp.speedalert;

class ControllerHolder {
    protected final ActivityCallbacks callbacks;
    public ControllerHolder(final ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
