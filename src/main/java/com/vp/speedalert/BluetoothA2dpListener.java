/*
 * Adapts the Bluetooth profile service callback to an A2dpListener2, passing on connects and
 * disconnects. A null listener turns both callbacks into no-ops.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

class BluetoothA2dpListener implements android.bluetooth.BluetoothProfile.ServiceListener {

            private final A2dpListener2 listener;

            public BluetoothA2dpListener(A2dpListener2 listener) {
                this.listener = listener;
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (listener != null) {
                    // The profile argument is not checked, so the proxy must be an A2DP proxy, or
                    // the cast throws ClassCastException.
                    listener.onA2dpConnected((BluetoothA2dp) proxy);
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                if (listener != null) {
                    listener.onA2dpDisconnected();
                }
            }
        }
