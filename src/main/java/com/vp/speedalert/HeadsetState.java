/*
 * Holds shared Bluetooth headset and audio state: the headset proxy, the audio manager, receivers
 * for SCO and profile broadcasts, a state listener, and flags for connection, muting and profile
 * requests.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.media.AudioManager;

public class HeadsetState {

    protected BluetoothHeadset headset;
    protected AudioManager audioManager;
    protected Refreshable scoStateListener = null;
    protected boolean profileRequested = false;
    protected boolean headsetConnected = false;
    protected BroadcastReceiver scoStateReceiver = null;
    protected BroadcastReceiver profileReceiver = null;
    protected boolean muted = false;
    protected int scoState = 1;

}
