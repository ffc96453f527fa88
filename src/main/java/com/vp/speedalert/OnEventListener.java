/*
 * Callback with one no-argument method, onEvent, that returns nothing.
 */
package com.vp.speedalert;

public interface OnEventListener {

    void onEvent();
}
