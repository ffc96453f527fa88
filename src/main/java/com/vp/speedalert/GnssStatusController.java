package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.location.LocationManager;

public class GnssStatusController implements LocationCallbacks {

    private final SatelliteCountListener listener;

    public GnssStatusController(ContextProvider provider) {

        listener = new SatelliteCountListener(provider);

    }

    /**
     * Attaching only unregisters the listener. Registration happens in isLocationReady.
     */
    @Override
    public void onLocationManagerAttached(LocationManager manager) {

        manager.unregisterGnssStatusCallback(listener);

    }

    @Override
    public void setCallback(IntCallback callback) {

        listener.setListener(callback);

    }

    @Override
    @SuppressLint({"MissingPermission"})
    public boolean isLocationReady(LocationManager manager) {

        if (listener == null) {

            return false;

        }

        // Any failure, such as a SecurityException for a missing permission, reports not ready
        // instead of propagating.
        try {

            manager.registerGnssStatusCallback(listener);

            return true;

        } catch (Exception exception) {

            return false;

        }

    }

}
