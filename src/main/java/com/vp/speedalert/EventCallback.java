/*
 * Callback interface with no arguments and no result, invoked through onEvent.
 */
package com.vp.speedalert;

interface EventCallback {
    void onEvent();
}
