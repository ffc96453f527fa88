/*
 * Callback with one no-argument method, onClose, that returns nothing.
 */
package com.vp.speedalert;

public interface OnCloseListener {

    void onClose();
}
