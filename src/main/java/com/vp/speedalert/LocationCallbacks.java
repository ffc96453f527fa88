package com.vp.speedalert;

import android.location.LocationManager;

/**
 * Registers and unregisters a satellite-count listener on a LocationManager, with an int callback.
 */
public interface LocationCallbacks {
    boolean registerSatelliteListener(LocationManager manager);
    void unregisterSatelliteListener(LocationManager manager);
    void setCallback(IntCallback callback);
}
