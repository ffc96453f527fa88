/*
 * Receives the new int each time a watched value changes.
 */
package com.vp.speedalert;

public interface IntCallback {
    void onValueChanged(int newVal);
}
