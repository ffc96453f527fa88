/*
 * Listens for Bluetooth profile proxy events and stores the A2DP proxy in the shared TrackerState,
 * so other code reads it through tracker.a2dpProxy rather than holding its own copy.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

public class A2dpListener implements BluetoothProfile.ServiceListener {
    private TrackerState tracker;

    public A2dpListener(TrackerState tracker) {
        this.tracker = tracker;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Other profiles are ignored on connect. Any disconnect clears the proxy.
        if (profile == BluetoothProfile.A2DP) {
            // The cast relies on the profile check above, because the proxy handed over for the
            // A2DP profile is a BluetoothA2dp.
            tracker.a2dpProxy = (BluetoothA2dp) proxy;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        tracker.a2dpProxy = null;
    }

}
