/*
 * A dialog that checks whether a location provider is enabled each time it regains window focus.
 * If it is, the dialog runs the optional callback, then schedules a PollTask 100 ms later on a new
 * Timer. execute, from ActionCallback, dismisses it.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import java.util.Timer;

class LocationSettingsDialog extends Dialog implements ActionCallback {

    public LocationSettingsDialog(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        dismiss();
    }

    public void setListener(Callback listener) {
        callback = listener;
    }

    Callback callback;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing; only gaining focus triggers the check.
        if (hasFocus) {
            Context context = getContext();
            String[] strings = StringConstants.strings;
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(strings[192]);
            // Without a location manager the provider is treated as enabled.
            if (locationManager == null || locationManager.isProviderEnabled(strings[193])) {
                if (callback != null) {
                    callback.run();
                }
                // Each focus gain while the provider is enabled creates a new Timer and thread,
                // and schedules another PollTask.
                new Timer().schedule(new PollTask(this), 100);
            }
        }
    }
}
