/*
 * Implements LocationCallbacks with the older GpsStatus API. Registering creates a new
 * GpsSatelliteCounter and adds it to the LocationManager, setCallback hands satellite counts from
 * that counter to a callback, and unregistering removes it. The counter field is the only state
 * the three calls share.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.location.LocationManager;

public class LegacyLocationSource implements LocationCallbacks {
    private GpsSatelliteCounter satelliteCounter = null;

    private final ContextProvider contextProvider;

    public LegacyLocationSource(ContextProvider provider) {
        contextProvider = provider;
    }

    @Override
    public void unregisterSatelliteListener(LocationManager locationManager) {
        // This removes whatever counter registerSatelliteListener last created. Before that call, null is
        // passed.
        locationManager.removeGpsStatusListener(satelliteCounter);
    }

    @Override
    public void setCallback(IntCallback callback) {
        // registerSatelliteListener must run first, because satelliteCounter is null until then.
        this.satelliteCounter.setListener(callback);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean registerSatelliteListener(LocationManager locationManager) {
        satelliteCounter = new GpsSatelliteCounter(locationManager, this.contextProvider);
        try {
            locationManager.addGpsStatusListener(satelliteCounter);
            return true;
        } catch (Exception e) {
            // Any exception from adding the listener, for example one thrown when location
            // permission is missing, gives false; the new counter stays stored either way.
            return false;
        }

    }

}
