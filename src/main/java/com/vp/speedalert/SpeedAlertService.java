/*
 * Runs a GPS speed alert: each location fix becomes a rounded speed, which is checked against the
 * current limit to start an alert sound or spoken number, and state goes to a client through a
 * Messenger as numbered messages with Bundle data. Handler methods take settings as Bundles and
 * store them in one private SharedPreferences file, keyed by entries of the strings table.
 * loadPreferences restores them when a messenger is set while prefsLoaded is clear.
 * startLocationUpdates registers tracker with the GPS provider and starts a 1-second poll timer,
 * or a 5-second watchdog when updates cannot start. handleLocation then reports signal quality and
 * speed, and in its finally block starts background threads for place storage, limit matching and
 * section matching; in section mode it also sums the distance between fixes to report an average
 * speed.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

/**
 * All state is held in fields inherited from TrackerState and read and written directly by these
 * methods and the timer tasks; only the watchdog slot is touched under synchronization.
 */
class SpeedAlertService extends TrackerState {
    public SpeedAlertService() {
    }

    /**
     * startRepeatTimer calls this first, so at most one repeat Timer is held; stopSound and
     * resetAlert also call it to drop a pending repeat.
     */
    protected void cancelRepeatTimer() {
        Timer runningTimer = repeatTimer;
        if (runningTimer != null) {
            try {
                runningTimer.cancel();
                repeatTimer.purge();
                repeatTimer = null;
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Persists the routing, volume and raise-volume fields set by applyAudioSettings.
     * loadPreferences reads the same keys back, but only when alerts were enabled. commit writes
     * synchronously on the calling thread.
     */
    private void saveSettings() {
        getPrefsEditor().putBoolean(strings[152], bluetoothEnabled).putBoolean(strings[153], bluetoothForSpeech).putBoolean(strings[149], bluetoothForAlerts).putInt(strings[174], speechSpeakerVolume).putInt(strings[172], speechBluetoothVolume).putInt(strings[170], alertSpeakerVolume).putInt(strings[168], alertBluetoothVolume).putBoolean(strings[175], speechSpeakerRaiseVolume).putBoolean(strings[173], speechBluetoothRaiseVolume).putBoolean(strings[171], alertSpeakerRaiseVolume).putBoolean(strings[169], alertBluetoothRaiseVolume).putBoolean(strings[150], alertSoundOn).putBoolean(strings[151], speakLimits).commit();
    }

    /**
     * Uses up one pending request and writes placeLimit at the given position on a new thread,
     * keeping the database work off the caller's thread. storePlaceLimit sets the counter to 1
     * first, so a direct store here brings it to 0 and handleLocation's finally block then skips a
     * second store.
     */
    private void startPlaceStore(double latitude, double longitude, float bearing) {
        pendingPlaceStores--;
        new Thread(new LocationTask().build(database, placeLimit, latitude, longitude, bearing)).start();
    }

    /**
     * A null or empty setting removes its key instead of storing it, so the next load finds no
     * value and falls back to the default notification sound.
     */
    private void saveAlertPrefs() {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        String currentRingtone = this.ringtoneSetting;
        if (currentRingtone == null || currentRingtone.isEmpty()) {
            prefsEditor.remove(strings[162]);
        } else {
            prefsEditor.putString(strings[162], this.ringtoneSetting);
        }
        String currentSectionSound = sectionSoundSetting;
        if (currentSectionSound == null || currentSectionSound.isEmpty()) {
            prefsEditor.remove(strings[167]);
        } else {
            prefsEditor.putString(strings[167], sectionSoundSetting);
        }
        prefsEditor.putBoolean(strings[157], repeatAlert).putInt(strings[161], repeatMode).putInt(strings[158], timeoutSeconds).putInt(strings[160], maxRepeats).putInt(strings[159], repeatDelaySeconds).putBoolean(strings[154], flashAlert).putBoolean(strings[166], sectionSoundOn).commit();
    }

    /**
     * Records a section point at the last known position only with alerts on, at least 4
     * satellites and a provider already chosen. It is reached from setInSection, which also
     * requires recording, and recording is checked again below.
     */
    private void storeSectionPoint() {
        if (alertsEnabled && satelliteCount >= 4 && providerName != null) {
            Context context = contextProvider.getContext();
            // Proceeds when at least one of the two location permissions is granted
            if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
                try {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
                    if (lastKnownLocation != null) {
                        // Passes currentSpeed while inSection, otherwise sectionId truncated to
                        // int.
                        int value = inSection ? currentSpeed : (int) sectionId;
                        if (recording) {
                            startSectionPointThread(value, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getBearing());
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * PositionUpdateTask receives inSection and the chosen value on a new thread, with
     * relayHandler for its replies.
     */
    private void startSectionPointThread(int value, double latitude, double longitude, float bearing) {
        new Thread(new PositionUpdateTask(database, inSection, value, latitude, longitude, bearing, relayHandler)).start();
    }

    /**
     * Message 25000 with an empty Bundle is dispatched synchronously on the current thread through
     * relayHandler before MatchTask starts on a new thread with the fix data, so anything
     * relayHandler does for 25000 happens before the task begins.
     */
    private void sendLimitMatch(double latitude, double longitude, float bearing, float speed, float accuracy) {
        Bundle bundle = new Bundle();
        Message message = Message.obtain(null, 25000);
        message.setData(bundle);
        relayHandler.dispatchMessage(message);
        new Thread(new MatchTask(database, speed, latitude, longitude, bearing, accuracy, relayHandler)).start();
    }

    /**
     * Follows the same pattern as sendLimitMatch with message 20000 and ScanTask. handleLocation
     * calls it last in its finally block, after the section distance update.
     */
    private void sendSectionMatch(double latitude, double longitude, float bearing, float speed, float accuracy) {
        Bundle bundle = new Bundle();
        Message message = Message.obtain(null, 20000);
        message.setData(bundle);
        relayHandler.dispatchMessage(message);
        new Thread(new ScanTask(database, speed, latitude, longitude, bearing, accuracy, relayHandler)).start();
    }

    /**
     * SCO is connected only when the bundle asks for headset output under keys[38] and the
     * Bluetooth connect permission is held; otherwise routing is left as it is.
     */
    private void applyAudioRouting(Bundle bundle, Context context) {
        if (bundle.getBoolean(strings[38], false) && AppUtils.hasBluetoothConnectPermission(context)) {
            scoManager.connect(context);
        }
    }

    private void applyPreset(int preset) {
        // Reads the level table from SettingsStore, not from the in-memory limitLevels that
        // selectPreset uses.
        SampleBuffers levels = SettingsStore.loadLimitLevels(contextProvider.getContext());
        // Maps the preset through the stored sound-level table. With no match, the preset value
        // itself becomes the limit. For example, shownSpeeds[3] = 50 and alertSpeeds[3] = 80 set speedLimit to
        // 80.
        int index = 0;
        while (true) {
            if (index >= 10) {
                break;
            } else if (levels.shownSpeeds[index] == preset) {
                preset = levels.alertSpeeds[index];
                break;
            } else {
                index++;
            }
        }
        // Only a changed limit stops a running alert and rechecks at once, so applying the same
        // preset again leaves a playing alert alone.
        if (speedLimit != preset) {
            speedLimit = preset;
            resetAlert();
            checkAlert();
        }
    }

    /**
     * RefreshTask runs immediately and then every 1000 ms. This overwrites pollTimer, so callers
     * cancel any earlier one first, as startLocationUpdates does.
     */
    private void startPollTimer() {
        try {
            pollTimer = new Timer();
            pollTimer.schedule(new RefreshTask(tracker), 0, 1000);
        } catch (Exception unused) {
        }
    }

    /**
     * The number's decimal text becomes the sound file name in playSound; for example 50 looks for
     * a file named 50. Speech goes to Bluetooth only when both bluetoothEnabled and
     * bluetoothForSpeech are set.
     */
    private void announceSpeed(int speed) {
        playSound(Integer.toString(speed), bluetoothEnabled && bluetoothForSpeech, speechSpeakerVolume, speechBluetoothVolume, speechSpeakerRaiseVolume, speechBluetoothRaiseVolume);
    }

    private SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }

    /**
     * Every setting in this class lives in the one private preferences file named by strings[146].
     */
    private SharedPreferences getPrefs() {
        return contextProvider.getContext().getSharedPreferences(strings[146], Context.MODE_PRIVATE);
    }

    /**
     * Used as the satellite source callback, so each satellite count reported by the source is
     * passed on to tracker.
     */
    private void forwardSatelliteCount(int count) {
        tracker.setSatelliteCount(count);
    }

    private Uri resolveSoundUri(String text) {
        // Only the first word names the sound file, which sits in a folder named by voiceId or,
        // when that is empty, by the default locale.
        String[] parts = text.split(" ");
        // Empty text, or text starting with a space, returns null because the first split part is
        // then empty; for example " 50".split(" ") gives ["", "50"].
        if (parts.length < 1 || parts[0].length() < 1) {
            return null;
        }
        String language = voiceId;
        File file = new File(new File(contextProvider.getContext().getFilesDir(), (language == null || language.isEmpty()) ? Locale.getDefault().toString() : voiceId), parts[0]);
        if (!file.exists() && file.length() == 0) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * The null check outside the lock skips the work when no watchdog is set. The cancel and clear
     * happen while holding the lock on the timers array.
     */
    protected void stopWatchdog() {
        Timer[] watchdogTimers = timers;
        if (watchdogTimers[0] != null) {
            synchronized (watchdogTimers) {
                try {
                    timers[0].cancel();
                    timers[0].purge();
                    timers[0] = null;
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Called on each section fix before distance is added and again by startDelayTimer, so only
     * the latest 1.2-second timer stays pending.
     */
    protected void cancelDelayTimer() {
        Timer runningTimer = delayTimer;
        if (runningTimer != null) {
            try {
                runningTimer.cancel();
                delayTimer.purge();
            } catch (Exception unused) {
            }
            // Cleared outside the try, so delayTimer is null even if cancel or purge throws.
            delayTimer = null;
        }
    }

    /**
     * Applies a start request by setting the limit (1000 when absent), the connected flag and the
     * units, and persisting each. Location updates start only when the bundle asks to connect.
     * Without a fix yet, strings[1] is played on the speaker at volume 100 with speaker raise set.
     */
    protected void handleStart(Bundle bundle) {
        speedLimit = bundle.getInt(strings[61], 1000);
        alertStarted = false;
        // Stored as 0 unless alerts are enabled, so a start with alerts off does not persist the
        // limit.
        saveSpeedLimit();
        boolean connect = bundle.getBoolean(strings[37], false);
        connected = connect;
        if (connect) {
            startLocationUpdates();
        }
        saveConnected();
        // The units come from strings[51] in the same bundle, while the limit was read from
        // strings[61].
        setUseMiles(bundle);
        if (!hasFix) {
            playSound(strings[1], false, 100, 100, true, false);
        }
    }

    /**
     * Unlike changeSpeedLimit, this only stores the value; it does not stop a running alert or
     * recheck the current speed.
     */
    protected void setSpeedLimit(Bundle bundle) {
        speedLimit = bundle.getInt(strings[51], 1000);
        saveSpeedLimit();
    }

    /**
     * Reports the recording flag to the client as message 118.
     */
    protected void reportRecording() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(strings[51], recording);
        sendMessage(118, bundle);
    }

    protected void saveConnected() {
        getPrefsEditor().putBoolean(strings[147], connected).commit();
    }

    protected void saveUseMiles() {
        boolean value = false;
        // Stores false when alerts are off, matching the limit rule in saveSpeedLimit.
        if (alertsEnabled) {
            value = useMiles;
        }
        getPrefsEditor().putBoolean(strings[155], value).commit();
    }

    protected void saveSpeedLimit() {
        int limit = 0;
        // Stores 0 when alerts are off. loadPreferences reads the limit back only when alerts
        // were on.
        if (alertsEnabled) {
            limit = speedLimit;
        }
        getPrefsEditor().putInt(strings[156], limit).commit();
    }

    protected void storePlaceLimit(Bundle bundle) {
        if (alertsEnabled && satelliteCount >= 4 && providerName != null) {
            Context context = contextProvider.getContext();
            // Proceeds when at least one of the two location permissions is granted
            if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Set before the last-known lookup. When no location is available, the next
                    // fix in handleLocation serves the request through pendingPlaceStores.
                    pendingPlaceStores = 1;
                    // Bundle.getInt without a default gives 0 when the key is missing, so
                    // placeLimit becomes 0 in that case.
                    placeLimit = bundle.getInt(strings[51]);
                    Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
                    if (lastKnownLocation != null) {
                        startPlaceStore(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getBearing());
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    protected void saveAlertsEnabled() {
        getPrefsEditor().putBoolean(strings[164], alertsEnabled).commit();
    }

    protected void saveUpdatesRunning() {
        getPrefsEditor().putBoolean(strings[165], updatesRunning).commit();
    }

    /**
     * Sends command 11, then zero satellites as message 19 and zero speed as message 14. Setting
     * currentSpeed to 0 means the next fix with a non-zero speed counts as a change.
     */
    protected void clearStatus() {
        sendCommand(11);
        String[] keys = strings;
        Bundle bundle = new Bundle();
        bundle.putInt(keys[49], 0);
        sendMessage(19, bundle);
        Bundle speedBundle = new Bundle();
        speedBundle.putInt(keys[51], 0);
        sendMessage(14, speedBundle);
        currentSpeed = 0;
    }

    /**
     * Message 125 carries the signal level: 0 from stopLocationUpdates, 1 while waiting for a
     * usable fix, and 1 to 6 from accuracy in handleLocation.
     */
    protected void sendSignalLevel(int quality) {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[51], quality);
        sendMessage(125, bundle);
    }

    /**
     * Plays a URI from the bundle directly with the volumes and flags it carries. Unlike
     * playSound, there is no file lookup, no stop of earlier playback and no end callback.
     */
    protected void playUriFromBundle(Bundle bundle) {
        Context context = contextProvider.getContext();
        applyAudioRouting(bundle, context);
        String[] keys = strings;
        MediaPlaybackController.startPlayback(context, (Uri) bundle.getParcelable(keys[59]), null, bundle.getBoolean(keys[38]), scoManager, bundle.getInt(keys[77]), bundle.getInt(keys[76]), bundle.getBoolean(keys[58]), bundle.getBoolean(keys[56]), false, false, null, hasBluetoothPermission() ? a2dpProxy : null);
    }

    /**
     * Resolves the bundle's text into a voice file through playSound, using the same routing,
     * volume and raise keys as playUriFromBundle.
     */
    protected void playSoundFromBundle(Bundle bundle) {
        applyAudioRouting(bundle, contextProvider.getContext());
        String[] keys = strings;
        playSound(bundle.getString(keys[59]), bundle.getBoolean(keys[38]), bundle.getInt(keys[77]), bundle.getInt(keys[76]), bundle.getBoolean(keys[58]), bundle.getBoolean(keys[56]));
    }

    protected void sendCommand(int what) {
        sendMessage(what, null);
    }

    /** Returns true when the message could not be delivered. */
    protected boolean sendMessage(int what, Bundle bundle) {
        if (messenger == null) {
            return true;
        }
        try {
            Message message = Message.obtain(null, what);
            if (bundle != null) {
                message.setData(bundle);
            }
            messenger.send(message);
            return false;
        } catch (Exception unused) {
            // A failed send drops the messenger, so later sends return true at once until
            // setMessenger installs a new one.
            messenger = null;
            return true;
        }
    }

    protected void checkAlert() {
        // Returns at once while registered is set, leaving alertStarted, overLimitSince and any
        // playback untouched.
        if (registered) {
            return;
        }
        // An alert needs alerts on, a positive limit, a speed above that limit, and either a sound
        // or flashAlert set. Any miss stops playback and restarts the delayedAlert window.
        if (!alertsEnabled || speedLimit <= 0 || currentSpeed <= speedLimit || (ringtoneUri == null && !flashAlert)) {
            resetAlert();
            overLimitSince = 0;
            return;
        }
        // With delayedAlert set, the speed must stay over the limit for alertDelaySeconds seconds. The first
        // qualifying call only stamps overLimitSince, and later calls return until that many
        // seconds have passed.
        if (delayedAlert) {
            if (overLimitSince <= 0) {
                overLimitSince = System.currentTimeMillis();
                return;
            } else if (System.currentTimeMillis() - overLimitSince < alertDelaySeconds * 1000L) {
                return;
            }
        }
        // alertStarted acts as a latch, so playback starts once per crossing. Callers clear it
        // to let the next check start playback again.
        if (!alertStarted.booleanValue()) {
            // alertStartTime and retryCount restart for each new crossing of the limit.
            alertStartTime = System.currentTimeMillis();
            retryCount = 0;
            // With the sound off or no ringtone (the flashAlert-only case), playback is stopped
            // and alertEndListener runs at once, as if a sound had just finished.
            if (!alertSoundOn || ringtoneUri == null) {
                MediaPlaybackController.stopPlayback();
                alertEndListener.onEvent();
            } else {
                MediaPlaybackController.play(contextProvider.getContext(), ringtoneUri, alertEndListener, bluetoothEnabled && bluetoothForAlerts, scoManager, alertSpeakerVolume, alertBluetoothVolume, alertSpeakerRaiseVolume, alertBluetoothRaiseVolume, a2dpProxy);
            }
        }
        alertStarted = true;
    }

    protected void reportAverageSpeed(int speed) {
        // elapsed is milliseconds divided by 3600, which is thousandths of an hour, so metres over
        // elapsed gives km/h, or mph after the 1.60934 division. For example, 1000 m in 60 000 ms
        // gives 1000 / 16.67 = 60 km/h.
        float distance = distanceMeters / (useMiles ? 1.60934f : 1.0f);
        double elapsed = (System.currentTimeMillis() - sectionStartTime) / 3600.0f;
        // Guards the division when no time has passed since sectionStartTime.
        if (elapsed != 0.0d) {
            // Adding 0.5 before the int cast rounds a positive average to the nearest whole
            // number, so 59.6 becomes 60.
            int average = (int) ((((double) distance) / elapsed) + 0.5d);
            // A report is sent only when the average or the speed differs from averageSpeed and
            // currentSpeed.
            if (average != averageSpeed || speed != currentSpeed) {
                Bundle bundle = new Bundle();
                String[] keys = strings;
                bundle.putInt(keys[69], speed);
                bundle.putInt(keys[57], average);
                // Distance is sent in kilometres, or in miles when useMiles is set, by dividing
                // the converted metres by 1000.
                bundle.putFloat(keys[48], distance / 1000.0f);
                sendMessage(121, bundle);
            }
        }
    }

    /**
     * Playback already running is stopped first, so a newer sound cuts off an older one; nothing
     * happens when resolveSoundUri finds no file. soundEndCallback is passed along, and a2dpProxy
     * only when hasBluetoothPermission returns true.
     */
    protected void playSound(String text, boolean useHeadset, int speakerVolume, int bluetoothVolume, boolean speakerRaiseVolume, boolean bluetoothRaiseVolume) {
        Uri soundUri = resolveSoundUri(text);
        if (soundUri != null) {
            MediaPlaybackController.stopPlayback();
            MediaPlaybackController.startPlayback(contextProvider.getContext(), soundUri, null, useHeadset, scoManager, speakerVolume, bluetoothVolume, speakerRaiseVolume, bluetoothRaiseVolume, false, true, soundEndCallback, hasBluetoothPermission() ? a2dpProxy : null);
        }
    }

    protected void applyAudioSettings(Bundle bundle) {
        String[] keys = strings;
        // Absent Bluetooth flags default to true and absent volumes to -1; volumes and raise flags
        // are written at once, while the four Bluetooth flags wait until after the SCO decision.
        boolean newBluetoothEnabled = bundle.getBoolean(keys[42], true);
        boolean newBluetoothForSpeech = bundle.getBoolean(keys[43], true);
        boolean newBluetoothForAlerts = bundle.getBoolean(keys[39], true);
        boolean newBluetoothVoice = bundle.getBoolean(keys[44], true);
        speechSpeakerVolume = bundle.getInt(keys[81], -1);
        speechBluetoothVolume = bundle.getInt(keys[80], -1);
        alertSpeakerVolume = bundle.getInt(keys[79], -1);
        alertBluetoothVolume = bundle.getInt(keys[78], -1);
        speechSpeakerRaiseVolume = bundle.getBoolean(keys[85], false);
        speechBluetoothRaiseVolume = bundle.getBoolean(keys[84], false);
        alertSpeakerRaiseVolume = bundle.getBoolean(keys[83], false);
        alertBluetoothRaiseVolume = bundle.getBoolean(keys[82], false);
        Context context = contextProvider.getContext();
        boolean hasPermission = AppUtils.hasBluetoothConnectPermission(context);
        // SCO is brought up when the new settings want any Bluetooth output and the permission is
        // held: receivers are set up, then connect, a 100 ms pause, start SCO and connect again.
        if (newBluetoothEnabled && hasPermission && (newBluetoothForSpeech || newBluetoothForAlerts || newBluetoothVoice)) {
            scoManager.initReceivers();
            scoManager.connect(context);
            try {
                Thread.sleep(100);
            } catch (InterruptedException unused) {
            }
            scoManager.startSco(context);
            scoManager.connect(context);
        } else if (!hasPermission || bluetoothEnabled && (bluetoothForSpeech || bluetoothForAlerts || bluetoothVoice) && (!newBluetoothEnabled || !newBluetoothForSpeech && !newBluetoothForAlerts && !newBluetoothVoice)) {
            scoManager.stopSco(context);
            scoManager.disconnect(context);
        }
        // The old flags are replaced only here, because the teardown test above compares the old
        // values with the new ones.
        bluetoothEnabled = newBluetoothEnabled;
        bluetoothForSpeech = newBluetoothForSpeech;
        bluetoothForAlerts = newBluetoothForAlerts;
        bluetoothVoice = newBluetoothVoice;
        alertSoundOn = bundle.getBoolean(strings[40], true);
        speakLimits = bundle.getBoolean(strings[41], true);
        saveSettings();
        // announceLimit follows speakLimits, so selectPreset speaks each new limit only while
        // speaking is on.
        announceLimit = speakLimits;
    }

    protected void selectPreset(Bundle bundle) {
        // Looks the preset up in limitLevels.shownSpeeds. For example, with shownSpeeds[2] = 50
        // and alertSpeeds[2] = 55, preset 50 sets speedLimit to 55 and sends 50 back as message
        // 119.
        int preset = bundle.getInt(strings[61], 0);
        int index = 0;
        boolean failed = true;
        // Scans only the first 10 entries, so shownSpeeds and alertSpeeds must each hold at least 10 values.
        while (true) {
            if (index >= 10) {
                break;
            } else if (limitLevels.shownSpeeds[index] == preset) {
                int limit = limitLevels.alertSpeeds[index];
                // A preset that maps to the limit already in force only rechecks the alert; it
                // sends nothing and skips applyPreset.
                if (speedLimit == limit) {
                    checkAlert();
                    return;
                }
                speedLimit = limit;
                // When announceLimit is set, the new limit is announced aloud instead of being checked at once.
                if (announceLimit) {
                    announceSpeed(preset);
                } else {
                    checkAlert();
                }
                Bundle limitBundle = new Bundle();
                limitBundle.putInt(strings[61], limitLevels.shownSpeeds[index]);
                // sendMessage returns true when delivery failed. A failed send, or a preset
                // missing from shownSpeeds, falls through to applyPreset.
                failed = sendMessage(119, limitBundle);
                // Cleared after the checkAlert above, so the next check may start playback again
                // even if this one latched.
                alertStarted = false;
                break;
            } else {
                index++;
            }
        }
        if (failed) {
            applyPreset(preset);
        }
    }

    protected void updateSection(Bundle bundle) {
        String[] keys = strings;
        // mode defaults to 0, which only matters while a section is active.
        int mode = bundle.getInt(keys[72], 0);
        if (inSection) {
            // Mode 0 only stops inSection and mode 1 only starts it. Any other mode, or one matching
            // the current state, does nothing.
            if (mode == 0) {
                // Leaving a section clears the totals and reports the new state as message 126.
                // lastLocation set to null makes the first fix of a later section restart the
                // clock.
                inSection = false;
                sectionStartTime = 0;
                distanceMeters = 0.0f;
                averageSpeed = -1;
                lastLocation = null;
                sectionId = -1;
                Bundle sectionBundle = new Bundle();
                sectionBundle.putBoolean(keys[75], inSection);
                sendMessage(126, sectionBundle);
            }
        } else if (mode == 1) {
            inSection = true;
            sectionStartTime = 0;
            distanceMeters = 0.0f;
            averageSpeed = -1;
            lastLocation = null;
            // The section id arrives as an int, defaulting to 0, and is widened into the long
            // field.
            sectionId = (long) bundle.getInt(keys[54], 0);
            Bundle sectionBundle = new Bundle();
            sectionBundle.putBoolean(keys[75], inSection);
            sendMessage(126, sectionBundle);
            // The entry sound plays only with sectionSoundOn and a sound set. SCO is started first
            // when alert audio goes to Bluetooth and the permission is held.
            if (sectionSoundOn && sectionSoundUri != null) {
                Context context = contextProvider.getContext();
                if (bluetoothEnabled && AppUtils.hasBluetoothConnectPermission(context) && bluetoothForAlerts) {
                    scoManager.startSco(context);
                    scoManager.checkHeadsetConnected(context);
                }
                MediaPlaybackController.play(context, sectionSoundUri, null, bluetoothEnabled && bluetoothForAlerts, scoManager, alertSpeakerVolume, alertBluetoothVolume, alertSpeakerRaiseVolume, alertBluetoothRaiseVolume, a2dpProxy);
                // A location speed is never negative, so -1 makes the next fix count as a change;
                // speed is then sent again and checkAlert runs.
                currentSpeed = -1;
            }
        }
    }

    protected void setUseMiles(Bundle bundle) {
        useMiles = bundle.getBoolean(strings[51], false);
        // Clearing alertStarted lets the next check alert again, since a change of units changes
        // the speed number being compared.
        alertStarted = false;
        saveUseMiles();
    }

    protected void changeSpeedLimit(Bundle bundle) {
        int limit = bundle.getInt(strings[51], 1000);
        // An equal limit is ignored. A new one stops any running alert before the value changes,
        // then rechecks against the current speed and persists it.
        if (speedLimit != limit) {
            resetAlert();
            speedLimit = limit;
            alertStarted = false;
            checkAlert();
            saveSpeedLimit();
        }
    }

    public void setMessenger(Messenger newMessenger) {
        // A null messenger is stored too, so sendMessage reports failure for every send until a
        // new one arrives.
        messenger = newMessenger;
        if (newMessenger == null) {
            return;
        }
        // Preferences load once while prefsLoaded is set. disable clears prefsLoaded, so the next messenger
        // reloads them.
        if (!prefsLoaded) {
            loadPreferences();
        }
    }

    @SuppressLint("WrongConstant")
    protected void startLocationUpdates() {
        Context context = contextProvider.getContext();
        // Proceeds when at least one of the two location permissions is granted
        if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
            // updatesRunning marks updates as running. A repeated call returns here without
            // touching the timers or the signal level.
            if (!updatesRunning.booleanValue()) {
                updatesRunning = true;
                fixReceived = false;
                saveUpdatesRunning();
                alertStarted = false;
                currentSpeed = -1;
                LocationManager previousManager = locationManager;
                // The old listener is removed before the manager is replaced, so tracker
                // is not left registered on the previous manager.
                if (previousManager != null) {
                    previousManager.removeUpdates(tracker);
                }
                locationManager = null;
                LocationManager manager = (LocationManager) context.getSystemService(strings[192]);
                locationManager = manager;
                if (manager == null) {
                    // With no LocationManager available, stopLocationUpdates resets the state and
                    // the 5-second watchdog is started.
                    stopLocationUpdates();
                    startWatchdog();
                    return;
                }
                // API 24 and later use GnssStatusController and older levels use
                // LegacyLocationSource. Either one is dropped when registerSatelliteListener fails.
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    satelliteSource = new GnssStatusController(contextProvider);
                } else {
                    satelliteSource = new LegacyLocationSource(contextProvider);
                }
                if (!satelliteSource.registerSatelliteListener(locationManager)) {
                    satelliteSource = null;
                } else {
                    this.satelliteSource.setCallback(count -> forwardSatelliteCount(count));
                }
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                try {
                    // providerName is set before the request, so the last-known lookups in
                    // storePlaceLimit, storeSectionPoint and refreshLocation use the GPS provider.
                    // Updates are requested every 200 ms with no minimum distance.
                    providerName = LocationManager.GPS_PROVIDER;
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 200, 0.0f, tracker);
                } catch (Exception unused) {
                    stopLocationUpdates();
                    startWatchdog();
                    return;
                }
            } else {
                return;
            }
        } else {
            // Without either permission, updates are stopped; the watchdog starts only when
            // connected is set.
            stopLocationUpdates();
            if (connected) {
                startWatchdog();
                return;
            }
            return;
        }
        // cancelPollTimer also stops the watchdog, so a successful start ends the retries and
        // hands over to the 1-second poll timer.
        cancelPollTimer();
        startPollTimer();
        // Signal level 1 reports that updates started but no usable fix has arrived yet.
        sendSignalLevel(1);
    }

    protected void applyAlertSettings(Bundle bundle) {
        String[] keys = strings;
        ringtoneSetting = bundle.getString(keys[68]);
        Uri uri = null;
        if (ringtoneSetting == null || ringtoneSetting.isEmpty()) {
            // An empty ringtoneSetting selects the default notification sound. The value in keys[11] leaves
            // ringtoneUri null, so checkAlert then alerts only when flashAlert is set.
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if (!ringtoneSetting.equals(keys[11])) {
            uri = Uri.parse(ringtoneSetting);
        }
        ringtoneUri = uri;
        // Defaults when absent: no repeat, mode 0, a 60-second timeout, 1 repeat and 10 seconds
        // between repeats.
        repeatAlert = bundle.getBoolean(keys[63], false);
        repeatMode = bundle.getInt(keys[67], 0);
        timeoutSeconds = bundle.getInt(keys[64], 60);
        maxRepeats = bundle.getInt(keys[66], 1);
        repeatDelaySeconds = bundle.getInt(keys[65], 10);
        flashAlert = bundle.getBoolean(keys[45], false);
        sectionSoundSetting = bundle.getString(keys[74]);
        Uri soundUri = null;
        // Same rule as the ringtoneSetting: empty picks the default notification sound and the keys[11] value
        // leaves sectionSoundUri null.
        if (sectionSoundSetting == null || sectionSoundSetting.isEmpty()) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if (!sectionSoundSetting.equals(keys[11])) {
            soundUri = Uri.parse(sectionSoundSetting);
        }
        sectionSoundUri = soundUri;
        sectionSoundOn = bundle.getBoolean(keys[73], false);
        // delayedAlert and alertDelaySeconds (default 1 s) set the waiting window in checkAlert.
        // They are kept only in memory, since saveAlertPrefs and loadPreferences do not handle
        // them.
        delayedAlert = bundle.getBoolean(keys[46], false);
        alertDelaySeconds = bundle.getInt(keys[47], 1);
        saveAlertPrefs();
    }

    protected void stopLocationUpdates() {
        // Removes tracker and, on API 24 and later, the satellite listener; with no manager only
        // the state reset below runs. It then cancels the poll timer and watchdog, clears and
        // persists the alerts and updates flags, zeroes the status and sends signal level 0.
        if (locationManager != null) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                LocationCallbacks callbacks = satelliteSource;
                if (callbacks != null) {
                    callbacks.unregisterSatelliteListener(locationManager);
                    satelliteSource = null;
                }
            }
            locationManager.removeUpdates(tracker);
        }
        cancelPollTimer();
        locationManager = null;
        alertsEnabled = false;
        updatesRunning = false;
        saveUpdatesRunning();
        saveAlertsEnabled();
        clearStatus();
        sendSignalLevel(0);
    }

    protected void loadPresets(Bundle bundle) {
        // The two arrays are index-paired: shownSpeeds[i] is the value shown and spoken, and
        // alertSpeeds[i] is the limit applied. selectPreset reads only their first 10 entries.
        // SpeechSynthesizer receives the shown values together with voiceIdCallback.
        limitLevels = new SampleBuffers();
        limitLevels.shownSpeeds = bundle.getIntArray(strings[61]);
        limitLevels.alertSpeeds = bundle.getIntArray(strings[55]);
        new SpeechSynthesizer(contextProvider.getContext(), limitLevels.shownSpeeds, voiceIdCallback);
    }

    protected void handleLocation(Location location) {
        int quality;
        // Fixes are ignored while updates are stopped, so a late callback after
        // stopLocationUpdates has no effect.
        if (updatesRunning && location != null) {
            fixReceived = true;
            String provider = location.getProvider();
            // needsSatellites is true for a null provider or one matching strings[193] or
            // strings[194]. Any other provider is reported by name as message 20.
            needsSatellites = provider == null || provider.equalsIgnoreCase(strings[193]) || provider.equalsIgnoreCase(strings[194]);
            if (!needsSatellites && provider != null) {
                Bundle bundle = new Bundle();
                bundle.putString(strings[50], provider);
                sendMessage(20, bundle);
            }
            // Fixes flagged needsSatellites are ignored until satelliteCount reaches 4, the same count that
            // storePlaceLimit and storeSectionPoint require.
            if (needsSatellites && satelliteCount < 4) {
                sendSignalLevel(1);
                alertStarted = false;
                return;
            }
            // Converts m/s to km/h, or to mph when useMiles is set. For example, 25 m/s gives 90
            // km/h, or 90 / 1.60934 = 55.9, which rounds to 56.
            int roundedSpeed = (int) Math.round(location.getSpeed() * 3.6f / (useMiles ? 1.60934 : 1.0));
            float accuracy = location.getAccuracy();
            // Accuracy in metres maps to a level: above 20 gives 1, above 15 gives 2, above 10
            // gives 3, above 5 gives 4, above 3 gives 5, and anything else gives 6. For example,
            // 12 m gives 3.
            if (accuracy > 20.0f) {
                quality = 1;
            } else if (accuracy > 15.0f) {
                quality = 2;
            } else if (accuracy > 10.0f) {
                quality = 3;
            } else if (!(accuracy > 5.0f)) {
                quality = accuracy > 3.0f ? 5 : 6;
            } else {
                quality = 4;
            }
            try {
                sendSignalLevel(quality);
                // Level 1 counts as no usable fix: the speed shows 0, currentSpeed becomes -1 so
                // the next good fix counts as a change, and any alert is stopped.
                if (quality == 1) {
                    Bundle speedBundle = new Bundle();
                    speedBundle.putInt(strings[51], 0);
                    sendMessage(14, speedBundle);
                    currentSpeed = -1;
                    resetAlert();
                    return;
                } else if (roundedSpeed == currentSpeed) {
                    skipSync = false;
                    return;
                } else {
                    skipSync = true;
                    currentSpeed = roundedSpeed;
                    Bundle speedBundle = new Bundle();
                    speedBundle.putInt(strings[51], roundedSpeed);
                    sendMessage(14, speedBundle);
                    checkAlert();
                    return;
                }
            } finally {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float bearing = location.getBearing();
                float speed = location.getSpeed();
                if (pendingPlaceStores > 0) {
                    startPlaceStore(latitude, longitude, bearing);
                }
                sendLimitMatch(latitude, longitude, bearing, speed, accuracy);
                if (inSection) {
                    if (lastLocation != null) {
                        cancelDelayTimer();
                        float[] results = new float[2];
                        Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), latitude, longitude, results);
                        // distanceBetween puts the distance in metres into results[0], which is
                        // added to the running total before the average is reported.
                        distanceMeters += results[0];
                        reportAverageSpeed(roundedSpeed);
                    } else {
                        // The first fix of a section only starts the clock and zeroes the
                        // distance, so distance is counted from this point.
                        sectionStartTime = System.currentTimeMillis();
                        distanceMeters = 0.0f;
                    }
                    // Restarted on each fix while inSection, so the 1.2-second timer fires only
                    // after fixes stop arriving.
                    startDelayTimer();
                    lastLocation = location;
                }
                sendSectionMatch(latitude, longitude, bearing, speed, accuracy);
            }
        }
    }

    protected void setConnected(Bundle bundle) {
        // Stores the flag that decides whether startLocationUpdates starts the watchdog when
        // permission is missing.
        connected = bundle.getBoolean(strings[51], false);
        saveConnected();
    }

    protected synchronized void startWatchdog() {
        // The slot check keeps a single watchdog. TickTask runs after 5 seconds and then every 5
        // seconds until cancelPollTimer or stopWatchdog clears the slot.
        if (timers[0] == null) {
            try {
                timers[0] = new Timer();
                timers[0].schedule(new TickTask(tracker), 5000, 5000);
            } catch (Exception unused) {
            }
        }
    }

    protected void startRepeatTimer() {
        cancelRepeatTimer();
        try {
            repeatTimer = new Timer();
            // One-shot delay of repeatDelaySeconds seconds; the default 10 gives 10 000 ms.
            repeatTimer.schedule(new PollTimerTask(tracker), ((long) repeatDelaySeconds) * 1000);
        } catch (Exception unused) {
        }
    }

    protected void startDelayTimer() {
        cancelDelayTimer();
        try {
            delayTimer = new Timer();
            // A one-shot TimerTaskAdapter fires after 1200 ms unless another section fix or
            // setInSection(false) cancels it first.
            delayTimer.schedule(new TimerTaskAdapter(tracker), 1200);
        } catch (Exception unused) {
        }
    }

    protected void sendSpeedLimit() {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[51], speedLimit);
        // Sends the current limit to the client as message 13.
        sendMessage(13, bundle);
    }

    protected void enableAlerts() {
        if (!updatesRunning) {
            startLocationUpdates();
        }
        // Without running updates (no location permission yet) nothing is enabled and no 10 is
        // sent, so the screen sends 103 again once the permission is granted.
        if (!updatesRunning) return;
        alertsEnabled = true;
        saveAlertsEnabled();
        alertStarted = false;
        // Command 10 tells the client alerts are on; loadPreferences sends the same command when
        // it restores an enabled state.
        sendCommand(10);
    }

    protected void setInSection(boolean enabled) {
        // Unlike updateSection, this sets inSection without any mode check and sends no message;
        // the totals are reset the same way.
        inSection = enabled;
        sectionStartTime = 0;
        distanceMeters = 0.0f;
        averageSpeed = -1;
        lastLocation = null;
        if (recording) {
            storeSectionPoint();
        }
        // Leaving a section stops the pending 1.2-second delay timer.
        if (!inSection && delayTimer != null) {
            cancelDelayTimer();
        }
    }

    protected void sendSatelliteCount() {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[49], satelliteCount);
        sendMessage(19, bundle);
    }

    protected void disableAlerts() {
        // Unlike stopLocationUpdates, location updates keep running; only alerting stops and
        // command 11 is sent.
        alertsEnabled = false;
        saveAlertsEnabled();
        resetAlert();
        sendCommand(11);
    }

    protected void refreshLocation() {
        if (locationManager != null) {
            Context context = contextProvider.getContext();
            // Returns without a lookup when neither location permission is granted on API 23 or
            // later.
            if (sdkVersion >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, strings[176]) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, strings[177]) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // With currentSpeed at 0, a last fix whose rounded speed is 0 counts as unchanged and
            // sends no speed message.
            currentSpeed = 0;
            try {
                Location lastKnownLocation = locationManager.getLastKnownLocation(providerName);
                if (lastKnownLocation != null) {
                    // The last known fix passes through handleLocation with all its usual checks,
                    // including the satellite and accuracy rules.
                    handleLocation(lastKnownLocation);
                }
            } catch (Exception unused) {
            }
        }
    }

    protected void stopSound() {
        // Unlike resetAlert, this keeps alertStarted and the playback callback, so the latch still
        // blocks a new alert for the current crossing.
        MediaPlaybackController.stopPlayback();
        cancelRepeatTimer();
    }

    protected void sendState() {
        // Message 16 carries alertsEnabled, the limit and providerState.
        Bundle bundle = new Bundle();
        String[] keys = strings;
        bundle.putBoolean(keys[51], alertsEnabled);
        bundle.putInt(keys[61], speedLimit);
        bundle.putInt(keys[70], providerState);
        // satelliteCount is included only when providerState is 4.
        if (providerState == 4) {
            bundle.putInt(keys[49], satelliteCount);
        }
        sendMessage(16, bundle);
    }

    protected void resetAlert() {
        alertStarted = false;
        MediaPlaybackController.clearCallback();
        MediaPlaybackController.stopPlayback();
        cancelRepeatTimer();
    }

    protected void restoreAudio() {
        // When volumeRaised is set, the saved ringer mode and stream volume are put back. -1 marks
        // a value that was not saved, and both are reset to -1 afterwards, so a second call
        // restores nothing.
        MediaPlaybackController.stopPlayback();
        if (volumeRaised) {
            AudioManager audioManager = (AudioManager) contextProvider.getContext().getSystemService(strings[182]);
            int ringerMode = savedRingerMode;
            if (ringerMode != -1) {
                audioManager.setRingerMode(ringerMode);
            }
            int volume = savedVolume;
            if (volume != -1) {
                audioManager.setStreamVolume(savedStreamType, volume, 0);
            }
            savedVolume = -1;
            savedRingerMode = -1;
        }
    }

    protected void loadPreferences() {
        SharedPreferences prefs = getPrefs();
        String[] keys = strings;
        updatesRunning = prefs.getBoolean(keys[165], false);
        connected = prefs.getBoolean(keys[147], false);
        alertsEnabled = prefs.getBoolean(keys[164], false);
        Uri uri = null;
        // Alert, sound and audio settings are restored only when alerts were enabled; otherwise
        // those fields keep their current in-memory values.
        if (alertsEnabled) {
            speedLimit = prefs.getInt(keys[156], 1000);
            // useMiles defaults to true here, unlike the false default in setUseMiles.
            useMiles = prefs.getBoolean(keys[155], true);
            ringtoneSetting = prefs.getString(keys[162], null);
            if (ringtoneSetting == null || ringtoneSetting.isEmpty()) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else if (!ringtoneSetting.equals(keys[11])) {
                uri = Uri.parse(ringtoneSetting);
            }
            ringtoneUri = uri;
            repeatAlert = prefs.getBoolean(keys[157], false);
            repeatMode = prefs.getInt(keys[161], 0);
            timeoutSeconds = prefs.getInt(keys[158], 60);
            maxRepeats = prefs.getInt(keys[160], 1);
            repeatDelaySeconds = prefs.getInt(keys[159], 10);
            flashAlert = prefs.getBoolean(keys[154], false);
            alertStarted = false;
            if (alertsEnabled) {
                sendCommand(10);
            }
            sectionSoundSetting = prefs.getString(keys[167], null);
            uri = null;
            if (sectionSoundSetting == null || sectionSoundSetting.isEmpty()) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else if (!sectionSoundSetting.equals(keys[11])) {
                uri = Uri.parse(sectionSoundSetting);
            }
            sectionSoundUri = uri;
            sectionSoundOn = prefs.getBoolean(keys[166], false);
            bluetoothEnabled = prefs.getBoolean(keys[152], true);
            bluetoothForSpeech = prefs.getBoolean(keys[153], true);
            bluetoothForAlerts = prefs.getBoolean(keys[149], true);
            speechSpeakerVolume = prefs.getInt(keys[174], -1);
            speechBluetoothVolume = prefs.getInt(keys[172], -1);
            alertSpeakerVolume = prefs.getInt(keys[170], -1);
            alertBluetoothVolume = prefs.getInt(keys[168], -1);
            speechSpeakerRaiseVolume = prefs.getBoolean(keys[175], false);
            speechBluetoothRaiseVolume = prefs.getBoolean(keys[173], false);
            alertSpeakerRaiseVolume = prefs.getBoolean(keys[171], false);
            alertBluetoothRaiseVolume = prefs.getBoolean(keys[169], false);
            alertSoundOn = prefs.getBoolean(keys[150], true);
            speakLimits = prefs.getBoolean(keys[151], true);
            announceLimit = speakLimits;
        }
        // startLocationUpdates does nothing while updatesRunning is true, so the restored flag
        // is cleared first to let the restart go through.
        if (updatesRunning) {
            updatesRunning = false;
            startLocationUpdates();
        }
        // Command 17 is sent whether or not alerts were on, after any restart of updates.
        sendCommand(17);
        prefsLoaded = true;
        // apply writes this flag asynchronously, unlike the commit calls elsewhere.
        prefs.edit().putBoolean(keys[148], prefsLoaded).apply();
    }

    protected boolean hasBluetoothPermission() {
        // playSound and playUriFromBundle pass a2dpProxy to playback only when this returns true.
        return a2dpProxy != null && ContextCompat.checkSelfPermission(contextProvider.getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    protected void clearDatabase() {
        database.clearPositions();
        database.clearSections();
        database.clearTileCounts();
        // The three clears run on the calling thread before command 123 is sent.
        sendCommand(123);
    }

    protected void reportBluetoothState(Bundle bundle) {
        AudioManager audioManager = (AudioManager) contextProvider.getContext().getSystemService(strings[182]);
        String[] keys = strings;
        // The A2DP and active Bluetooth flags are added to the caller's bundle, which is modified
        // and then sent as message 36.
        bundle.putBoolean(keys[53], audioManager.isBluetoothA2dpOn());
        bundle.putBoolean(keys[51], MediaPlaybackController.isBluetoothAudioActive(contextProvider.getContext(), a2dpProxy));
        sendMessage(36, bundle);
    }

    protected void resetSpeed() {
        // A currentSpeed of -1 and a cleared latch make the next fix send its speed and check the
        // alert again.
        alertStarted = false;
        currentSpeed = -1;
    }

    protected void cancelPollTimer() {
        Timer runningTimer = pollTimer;
        if (runningTimer != null) {
            try {
                runningTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            } catch (Exception unused) {
            }
        }
        // The watchdog is stopped even when no poll timer was set or cancelling it threw, so this
        // call ends both timers.
        stopWatchdog();
    }

    /**
     * Clearing prefsLoaded makes the next setMessenger reload all preferences.
     */
    protected void disable() {
        stopLocationUpdates();
        alertsEnabled = false;
        saveAlertsEnabled();
        prefsLoaded = false;
        // Persisted with commit, so the cleared flag is written before disable returns.
        getPrefsEditor().putBoolean(strings[148], prefsLoaded).commit();
    }
}
