package com.vp.speedalert;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the headset profile proxy and the SCO audio route. The proxy arrives later through
 * onHeadsetConnected, and headset stays null until then.
 */
public class BluetoothScoManager extends HeadsetState implements BluetoothHeadsetListener {

    /**
     * Must run before connectProfile or startSco, which register these receivers.
     */
    public void initReceivers() {
        scoStateReceiver = new HeadsetReceiver(this);
        profileReceiver = new HeadsetProfileReceiver();
    }

    /**
     * Only state 0 refreshes the listener, and any exception it throws is swallowed.
     */
    protected void onScoState(int state) {
        scoState = state;
        if (state == 0) {
            if (scoStateListener != null) {
                try {
                    scoStateListener.refresh();
                } catch (Exception ignored) { }
            }
        }
    }

    protected void onScoStopped() { }

    /**
     * Each teardown step swallows its own exception, so the later steps still run. The state
     * receiver is unregistered only while profileRequested is set. Afterwards every flag is cleared and
     * every reference dropped.
     */
    public void disconnect(Context ctx) {
        boolean hasPermission = AppUtils.hasBluetoothConnectPermission(ctx);
        try {
            if (profileRequested && profileReceiver != null) ctx.unregisterReceiver(profileReceiver);
        } catch (Exception ignored) { }
        stopSco(ctx);
        BluetoothAdapter adapter = AppUtils.getBluetoothAdapter(ctx);
        if (adapter != null) {
            try { adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset); } catch (Exception ignored) { }
        }
        if (scoStateReceiver != null) {
            try { ctx.unregisterReceiver(scoStateReceiver); } catch (Exception ignored) { }
        }
        if (muted && hasPermission) {
            audioManager = (AudioManager) ctx.getSystemService(StringConstants.strings[182]);
            if (audioManager != null) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
        muted = false;
        headsetConnected = false;
        profileRequested = false;
        scoStateReceiver = null;
        profileReceiver = null;
        scoStateListener = null;
        headset = null;
    }

    public void setListener(Refreshable listener) { scoStateListener = listener; }

    public void saveState(Bundle out, Context ctx) {
        if (checkHeadsetConnected(ctx)) out.putInt(StringConstants.strings[212], 0);
    }

    public boolean checkHeadsetConnected(Context ctx) {
        // The assignment stores the connection result in headsetConnected, but only when the
        // permission check passes; otherwise headsetConnected keeps its value.
        return AppUtils.hasBluetoothConnectPermission(ctx) && (headsetConnected = AppUtils.isHeadsetConnected(ctx));
    }

    /**
     * The stop calls need the runtime permission on API 31+, an earlier request and a proxy.
     * Either way, headsetConnected and muted end false.
     */
    public void stopSco(Context ctx) {
        if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                androidx.core.content.ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) &&
                headsetConnected && headset != null && AppUtils.hasBluetoothConnectPermission(ctx)) {
            BluetoothAdapter adapter = AppUtils.getBluetoothAdapter(ctx);
            if (adapter != null) {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                // stop voice recognition on the first bonded device that accepts it
                for (BluetoothDevice dev : devices) {
                    try {
                        // Stops at the first device that accepts; a device that throws is skipped.
                        if (headset != null && headset.stopVoiceRecognition(dev)) break;
                    } catch (Exception ignored) { }
                }
                audioManager = (AudioManager) ctx.getSystemService(StringConstants.strings[182]);
                if (audioManager != null) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
            }
        }
        headsetConnected = false;
        muted = false;
    }

    /**
     * On API 31+ this returns without BLUETOOTH_CONNECT, or when scoState is 0 while muted. It
     * also returns while A2DP is on, or without a connected headset and a proxy.
     */
    public void startSco(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                (androidx.core.content.ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                        (scoState == 0 && muted))) {
            return;
        }
        AudioManager am = (AudioManager) ctx.getSystemService(StringConstants.strings[182]);
        if (am.isBluetoothA2dpOn()) return;

        headsetConnected = AppUtils.isHeadsetConnected(ctx);
        if (!headsetConnected || headset == null) return;
        audioManager = (AudioManager) ctx.getSystemService(StringConstants.strings[182]);
        // Registered before SCO starts so the resulting broadcast can be received.
        ctx.registerReceiver(scoStateReceiver, new IntentFilter(StringConstants.strings[197]));
        if (audioManager != null) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
        Set<BluetoothDevice> devices = new HashSet<>();
        BluetoothAdapter btAdapter = AppUtils.getBluetoothAdapter(ctx);
        if (btAdapter != null) devices = btAdapter.getBondedDevices();

        try {
            // Blocks the calling thread for 300 ms; an interrupt ends the wait early.
            Thread.sleep(300);
        } catch (InterruptedException ignored) { }

    }

    @Override
    public void onHeadsetConnected(BluetoothHeadset headset) { this.headset = headset; }

    public void connect(Context ctx) { connectProfile(ctx, false); }

    /**
     * forceReconnect bypasses the profileRequested guard. profileRequested is set only if getProfileProxy does
     * not throw, but the receiver is registered either way.
     */
    public void connectProfile(Context ctx, boolean forceReconnect) {
        if (!forceReconnect && profileRequested) return;
        IntentFilter filter = new IntentFilter(StringConstants.strings[210]);
        filter.addAction(StringConstants.strings[211]);
        BluetoothAdapter adapter = AppUtils.getBluetoothAdapter(ctx);
        if (adapter == null) return;
        // A proxy still open is closed first: the new one replaces it.
        if (headset != null) {
            try { adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset); } catch (Exception ignored) { }
            headset = null;
        }
        ctx.registerReceiver(profileReceiver, filter);
        try {
            adapter.getProfileProxy(ctx, new HeadsetServiceListener(this), BluetoothProfile.HEADSET);
            profileRequested = true;
        } catch (Exception ignored) { }
    }
}
