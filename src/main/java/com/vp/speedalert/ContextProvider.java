/*
 * Supplies a Context. MapActivity returns itself, and GnssStatusController hands a provider to its
 * listener.
 */
package com.vp.speedalert;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
