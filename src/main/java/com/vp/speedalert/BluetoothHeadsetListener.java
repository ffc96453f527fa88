/*
 * Callback that receives the BluetoothHeadset proxy once a headset connection is available.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothHeadset;

public interface BluetoothHeadsetListener {
    void onHeadsetConnected(BluetoothHeadset headset);
}
