/*
 * The empty onReceive ignores every broadcast, so registering this receiver changes no state;
 * whatever reacts to the headset happens in BluetoothScoManager and its profile proxy.
 */
package com.vp.speedalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by BluetoothScoManager.connectProfile for the device-found and bond-state broadcasts
 * while the headset profile is connected; the profile proxy itself reports the headset, so the
 * broadcasts need no handling here.
 */
public class HeadsetProfileReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) { }
}
