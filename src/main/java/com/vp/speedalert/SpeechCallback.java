/*
 * Outcome callback: onSuccess or onFailure, neither taking arguments.
 */
package com.vp.speedalert;

public interface SpeechCallback {
    void onSuccess();

    void onFailure();

}
