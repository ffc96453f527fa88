package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.location.LocationManager;

public class GnssStatusController implements LocationCallbacks {

    private final SatelliteCountListener listener;

    public GnssStatusController(ContextProvider provider) {

        listener = new SatelliteCountListener(provider);

    }

    /**
     * Only unregisters the listener. Registration happens in registerSatelliteListener.
     */
    @Override
    public void unregisterSatelliteListener(LocationManager manager) {

        manager.unregisterGnssStatusCallback(listener);

    }

    @Override
    public void setCallback(IntCallback callback) {

        listener.setListener(callback);

    }

    @Override
    @SuppressLint({"MissingPermission"})
    public boolean registerSatelliteListener(LocationManager manager) {

        if (listener == null) {

            return false;

        }

        // Any failure, such as a SecurityException for a missing permission, returns false
        // instead of propagating.
        try {

            manager.registerGnssStatusCallback(listener);

            return true;

        } catch (Exception exception) {

            return false;

        }

    }

}
