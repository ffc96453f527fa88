/*
 * Called once a reset has been confirmed, as ResetDbDialog does.
 */
package com.vp.speedalert;

public interface ResetCallback {

    void onReset();
}
