/*
 * Counts the GPS satellites used in the current fix that have a signal-to-noise ratio of at least
 * 9, and reports the count through an IntCallback only when it changes. It listens to legacy
 * GpsStatus events, and each satellite-status event re-reads the status from the LocationManager.
 * Other event types are ignored, and the locationManager, contextProvider, callback and
 * lastUsedCount fields are inherited.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

@SuppressLint("MissingPermission")
public class GpsSatelliteCounter extends LocationBase implements GpsStatus.Listener {

    public GpsSatelliteCounter(LocationManager locationManager, ContextProvider contextProvider) {
        this.locationManager = locationManager;
        this.contextProvider = contextProvider;
    }

    public void setListener(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        Context context = contextProvider.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] strings = StringConstants.strings;
            // On Android 6 and later the event is dropped only when both permissions named in the
            // string table are denied; either one granted is enough.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, strings[176]) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context, strings[177])
                    != PackageManager.PERMISSION_GRANTED) return;
        }
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int numberOfUsedSatellites = 0;
            // With no LocationManager the count stays 0.
            if (this.locationManager != null) {
                GpsStatus gpsStatus = this.locationManager.getGpsStatus(null);
                for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                    // Example: three used satellites with SNR 12, 8 and 9 give a count of 2.
                    if (satellite.usedInFix() && satellite.getSnr() >= 9) {
                        ++numberOfUsedSatellites;
                    }
                }
            }
            // lastUsedCount is updated even with no callback set, so a callback set later hears
            // only the next change.
            if (this.callback != null && lastUsedCount != numberOfUsedSatellites) {
                this.callback.onValueChanged(numberOfUsedSatellites);
            }
            lastUsedCount = numberOfUsedSatellites;
        }

    }

}
