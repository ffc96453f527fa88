package com.vp.speedalert;

import android.location.LocationManager;

/**
 * Location readiness checks, manager hand-off and an int callback.
 */
public interface LocationCallbacks {
    boolean isLocationReady(LocationManager manager);
    void onLocationManagerAttached(LocationManager manager);
    void setCallback(IntCallback callback);
}
