/*
 * GNSS status callback that counts satellites used in the fix with a carrier-to-noise density of
 * at least 1 dB-Hz. It passes that count to the listener set by setListener, but only when it
 * differs from the previous count.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;

import androidx.core.content.ContextCompat;

public class SatelliteCountListener extends GnssStatus.Callback {

    private final ContextProvider host;
    /**
     * Starting at -1 ensures the first counted status, even one with zero satellites used, reaches
     * the listener.
     */
    private int lastUsedCount = -1;
    private IntCallback listener = null;

    public SatelliteCountListener(ContextProvider host) {
        this.host = host;
    }

    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        Context context = this.host.getContext();

        String[] strings = StringConstants.strings;
        // Returns without counting unless at least one of the two named permissions is granted.
        if (ContextCompat.checkSelfPermission(context, strings[176]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, strings[177]) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        int total = status.getSatelliteCount();
        int used = 0;

        for (int i = 0; i < total; i++) {
            if (status.usedInFix(i)) {
                float snr = status.getCn0DbHz(i);

                // A satellite used in the fix but below 1 dB-Hz is not counted.
                if (snr >= 1.0f) {
                    used++;
                }
            }
        }

        IntCallback currentListener = this.listener;

        if (currentListener != null && lastUsedCount != used) {
            currentListener.onValueChanged(used);
        }

        // This updates even with no listener, so a listener set later hears only the next change.
        lastUsedCount = used;
    }
}
