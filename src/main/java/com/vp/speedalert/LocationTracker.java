package com.vp.speedalert;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

// Location listener that reports provider state, plays alerts and tracks the A2DP proxy
public class LocationTracker extends MessageDispatcher
        implements LocationListener, PlayerCallbacks, IntentReceiver,
        Refreshable2, MessageCallback, A2dpListener2 {

    /**
     * Codes for sendCommand and sendMessage. Provider status bundles use 15 as a literal.
     */
    private static final int MSG_SATELLITE_COUNT = 19;
    private static final int MSG_FIX_RECEIVED = 107;
    private static final int MSG_TRACKING_STARTED = 10;
    private static final int MSG_WATCHDOG_TICK = 101;
    private static final int MSG_FLASH_BUTTON = 21;

    public LocationTracker(ContextProvider provider, Handler handler) {
        // This object serves as its own tracker, callbacks and speech callback, so those calls
        // come back here.
        this.tracker = this;
        this.a2dpListener = new BluetoothA2dpListener(this);
        this.localeReceiver = new ConnectionReceiver(this);
        this.contextProvider = provider;
        Context context = provider.getContext();
        this.scoManager = ((VitApplication) context.getApplicationContext()).getScoManager();
        this.relayHandler = handler;
        this.database = new CountDatabase(context);
        this.alertEndListener = this::onTick;
        this.soundEndCallback = this;
        this.voiceIdCallback = this;
        SharedPreferences prefs = context.getSharedPreferences(StringConstants.strings[146], Context.MODE_PRIVATE);
        this.prefsLoaded = prefs.getBoolean(StringConstants.strings[148], false);

        // Saved state is restored only when the stored flag is set (default false).
        if (this.prefsLoaded) {
            this.loadPreferences();
        }

        this.limitLevels = SettingsStore.loadLimitLevels(context);
        // The synthesizer is not kept. onIntentReceived builds a new one on each locale change.
        new SpeechSynthesizer(provider.getContext(), this.limitLevels.shownSpeeds, this.voiceIdCallback);
        // release() unregisters this receiver. Register and unregister must stay paired.
        provider.getContext().registerReceiver(this.localeReceiver,
                new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // The A2DP proxy is delivered later through onA2dpConnected. Until then a2dpProxy may be
        // null.
        this.requestA2dpProxy(context);
    }

    private BluetoothAdapter getBluetoothAdapter(Context context) {
        // Returns null when the Bluetooth service or adapter is unavailable, and callers then skip
        // Bluetooth work.
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager == null) {
            return null;
        } else {
            return bluetoothManager.getAdapter();
        }
    }

    private void closeA2dpProxy(Context context) {
        try {
            BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(context);

            if (bluetoothAdapter == null) {
                return;
            }

            // Exceptions are swallowed so release() still completes.
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, this.a2dpProxy);
        } catch (Exception ignored) {
        }
    }

    private void requestA2dpProxy(Context context) {
        try {
            BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(context);

            if (bluetoothAdapter == null) {
                return;
            }

            bluetoothAdapter.getProfileProxy(context, new A2dpListener(this), BluetoothProfile.A2DP);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops location updates, timers and callbacks first, then frees the receiver, database, SCO manager
     * and A2DP proxy. Call only once: unregisterReceiver throws IllegalArgumentException when the
     * receiver is no longer registered.
     */
    public void release() {
        if (this.listeningManager != null) {
            this.listeningManager.removeUpdates(this);

            this.listeningManager = null;
        }

        this.stopWatchdog();
        this.resetAlert();
        this.cancelPollTimer();
        this.stopWatchdog();
        this.cancelRepeatTimer();
        this.stopLocationUpdates();
        this.restoreAudio();
        this.cancelDelayTimer();
        Context context = this.contextProvider.getContext();
        context.unregisterReceiver(this.localeReceiver);

        if (this.database != null) {
            this.database.close();
        }

        this.scoManager.disconnect(context);
        this.closeA2dpProxy(context);
    }

    // Triggers the alarm when flashAlert (or repeatAlert and alertStarted) and the alert mode
    // still allows it
    public void onTick() {
        // Mode 0 always fires. Mode 1 fires only before alertStartTime + timeout - repeatDelaySeconds; e.g.
        // timeout 60 s and repeatDelaySeconds 10 s give a 50 s window. Mode 2 fires until retryCount
        // reaches maxRepeats.
        // Values are widened to long first so seconds * 1000 cannot overflow int.
        if ((this.flashAlert || this.repeatAlert && this.alertStarted)
                && (this.repeatMode == 0 || (repeatMode != 1
                ? repeatMode == 2
                && ++retryCount < maxRepeats
                : alertStartTime + (long) this.timeoutSeconds * 1000L
                - (long) this.repeatDelaySeconds * 1000L
                > System.currentTimeMillis()))) {
            this.startRepeatTimer();
        }
    }

    public void setSatelliteCount(int count) {
        Context context = this.contextProvider.getContext();

        // Below API 23 permissions are granted at install, so the runtime check is skipped.
        if (this.sdkVersion >= Build.VERSION_CODES.M) {
            String firstPermission = StringConstants.strings[176];
            String secondPermission = StringConstants.strings[177];
            if (ContextCompat.checkSelfPermission(
                    context, firstPermission) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, secondPermission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // When the same count repeats, sendSignalLevel(1) fires only from the second repeat on, because
        // queued is set after the first.
        if (this.satelliteCount == count) {
            if (this.queued) {
                this.sendSignalLevel(1);
            }

            this.queued = true;
        } else {
            Bundle bundle = new Bundle();
            this.satelliteCount = count;
            bundle.putInt(StringConstants.strings[49], count);
            this.sendMessage(MSG_SATELLITE_COUNT, bundle);

            // On a real count change the last known fix is replayed at once unless skipNext is set.
            // skipNext is cleared afterwards either way.
            if (!this.skipNext && this.locationManager != null) {
                Location last = this.locationManager.getLastKnownLocation(this.providerName);
                this.handleLocation(last);

                if (this.queued) {
                    this.sendSignalLevel(1);
                }

                this.queued = true;
            } else {
                this.queued = false;
            }

            this.skipNext = false;
        }
    }

    @Override
    public void onPollTick() {
        if (this.locationManager == null) {
            return;
        }

        // ignoreNextFix and skipSync each suppress exactly one onPollTick() call and are cleared as
        // they are consumed.
        if (this.ignoreNextFix) {
            this.ignoreNextFix = false;
            return;
        }

        if (this.skipSync) {
            this.skipSync = false;
            return;
        }

        Context context = this.contextProvider.getContext();

        if (this.sdkVersion >= Build.VERSION_CODES.M) {
            String firstPermission = StringConstants.strings[176];
            String secondPermission = StringConstants.strings[177];
            if (ContextCompat.checkSelfPermission(
                    context, firstPermission) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, secondPermission) != PackageManager.PERMISSION_GRANTED) {
                // Without either permission, listening stops. If connected, the watchdog is started
                // instead.
                this.stopLocationUpdates();

                if (this.connected) {
                    this.startWatchdog();
                }

                return;
            }
        }

        // getLastKnownLocation can throw SecurityException. Failures are ignored, and pending work
        // is still cancelled.
        try {
            Location last = this.locationManager.getLastKnownLocation(this.providerName);

            if (last != null) {
                this.handleLocation(last);
            }
        } catch (Exception ignored) {
        }

        this.stopWatchdog();
    }

    @Override
    public void onWatchdogTick() {
        // Timers stop and state is saved before the watchdog message goes out.
        this.cancelPollTimer();
        this.saveUpdatesRunning();
        this.sendCommand(MSG_WATCHDOG_TICK);
    }

    @Override
    public void onA2dpConnected(BluetoothA2dp proxy) {
        this.a2dpProxy = proxy;
    }

    @Override
    public void refresh() {
        this.checkAlert();
    }

    @Override
    public void onDelayElapsed() {
        this.reportAverageSpeed(-1);
        this.cancelDelayTimer();
        this.startDelayTimer();
    }

    @Override
    public void onVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public void onRepeatDue() {
        if (this.flashAlert) {
            this.sendCommand(MSG_FLASH_BUTTON);
        }

        // When playback is skipped, alertEndListener runs right away so onTick still evaluates the alarm.
        // Otherwise it is handed to play().
        if (this.alertSoundOn && this.alertStarted && this.ringtoneUri != null) {
            Context context = this.contextProvider.getContext();
            // Headset routing applies only when preferred and a headset is connected.
            boolean headphones = this.bluetoothEnabled && AppUtils.isHeadsetConnected(context);
            MediaPlaybackController.play(context, this.ringtoneUri, this.alertEndListener,
                    headphones, this.scoManager, alertSpeakerVolume, alertBluetoothVolume, alertSpeakerRaiseVolume, alertBluetoothRaiseVolume,
                    this.a2dpProxy);
        } else {
            this.alertEndListener.onEvent();
        }
    }

    @Override
    public void onIntentReceived(Context context, Intent intent) {
        String action = intent.getAction();

        // A new synthesizer is built so speech follows the new locale.
        if (action != null
                && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            new SpeechSynthesizer(context, this.limitLevels.shownSpeeds, this.voiceIdCallback);
        }
    }

    @Override
    public void onA2dpDisconnected() {
        this.a2dpProxy = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix while connected marks updates active and sends the fix messages.
        // Later fixes skip this until fixReceived is cleared, e.g. by onProviderDisabled.
        if (this.connected && !this.fixReceived) {
            this.fixReceived = true;
            this.resetAlert();
            this.sendCommand(MSG_FIX_RECEIVED);
            this.sendCommand(MSG_TRACKING_STARTED);
        }

        // Set before handleLocation so the next onPollTick() skips its own last-known replay.
        this.ignoreNextFix = true;
        this.handleLocation(location);
    }

    @Override
    public void onProviderDisabled(String name) {
        Bundle bundle = new Bundle();
        this.providerState = 0;
        bundle.putInt(StringConstants.strings[51], 0);
        this.sendMessage(15, bundle);
        this.fixReceived = false;
        this.resetAlert();
        this.clearStatus();
    }

    @Override
    public void onProviderEnabled(String name) {
        Bundle bundle = new Bundle();
        this.providerState = 1;
        bundle.putInt(StringConstants.strings[51], 1);
        this.sendMessage(15, bundle);

        if (this.connected) {
            this.fixReceived = true;
            this.resetAlert();
            this.sendCommand(MSG_FIX_RECEIVED);
            this.sendCommand(MSG_TRACKING_STARTED);
        }
    }

    @Override
    public void onStatusChanged(String name, int status, Bundle extras) {
        // Status values sent with message 15 are 0 disabled, 1 enabled, 2 out of service and 3
        // temporarily unavailable.
        int msgType = 0;
        Bundle bundle = null;

        // Only statuses 0 and 1 send a message. Any other status leaves msgType at 0, so nothing
        // is sent.
        switch (status) {
            case 0:
                this.satelliteCount = 0;
                bundle = new Bundle();
                bundle.putInt(StringConstants.strings[51], 2);
                msgType = 15;
                break;
            case 1:
                this.satelliteCount = 0;
                bundle = new Bundle();
                bundle.putInt(StringConstants.strings[51], 3);
                msgType = 15;
                break;
        }

        if (msgType != 0) {
            this.sendMessage(msgType, bundle);
        }
    }
}
