package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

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
 * Keeps alert state in step with location fixes, saves settings to SharedPreferences and reports
 * changes to a Messenger client.
 */
class SpeedAlertService extends TrackerState {
    public SpeedAlertService() {
    }

    protected void cancelTimer() {
        Timer timer = secondaryTimer;
        if (timer != null) {
            try {
                timer.cancel();
                secondaryTimer.purge();
                // Reached only when cancel and purge both succeed.
                secondaryTimer = null;
            } catch (Exception unused) {
            }
        }
    }

    private void saveSettings() {
        // commit writes synchronously, so these values are on disk when this returns.
        getPrefsEditor().putBoolean(strings[152], busy).putBoolean(strings[153], cancelled).putBoolean(strings[149], started).putInt(strings[174], errorCount).putInt(strings[172], warningCount).putInt(strings[170], pressCount).putInt(strings[168], tickCount).putBoolean(strings[175], muted).putBoolean(strings[173], visible).putBoolean(strings[171], selectable).putBoolean(strings[169], hidden).putBoolean(strings[150], autoMode).putBoolean(strings[151], enabledFlag).commit();
    }

    private void startLocationTask(double latitude, double longitude, float bearing) {
        // Lowers the pending count, so a request set to 1 is served once.
        fixRequests--;
        new Thread(new LocationTask().build(settingsStore, slot, latitude, longitude, bearing)).start();
    }

    private void saveAlertPrefs() {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        String currentTag = this.tag;
        if (currentTag == null || currentTag.isEmpty()) {
            prefsEditor.remove(strings[162]);
        } else {
            prefsEditor.putString(strings[162], this.tag);
        }
        String currentLabel = label;
        if (currentLabel == null || currentLabel.isEmpty()) {
            prefsEditor.remove(strings[167]);
        } else {
            prefsEditor.putString(strings[167], label);
        }
        prefsEditor.putBoolean(strings[157], scanning).putInt(strings[161], lastError).putInt(strings[158], timeoutSeconds).putInt(strings[160], batchSize).putInt(strings[159], maxSize).putBoolean(strings[154], finished).putBoolean(strings[166], gpsEnabled).commit();
    }

    private void sendLastKnownLocation() {
        if (volumeLocked && counter >= 4 && deviceName != null) {
            Context context = storage.getContext();
            // Proceeds when at least one of the two location permissions is granted
            if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
                try {
                    Location lastKnownLocation = locationManager.getLastKnownLocation(deviceName);
                    if (lastKnownLocation != null) {
                        // Passes sampleCount while waiting, otherwise lastUpdateTime truncated to
                        // int.
                        int i = waiting ? sampleCount : (int) lastUpdateTime;
                        if (dirty) {
                            startUpdateThread(i, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getBearing());
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    private void startUpdateThread(int value, double latitude, double longitude, float bearing) {
        new Thread(new PositionUpdateTask(settingsStore, waiting, value, latitude, longitude, bearing, uiHandler)).start();
    }

    private void sendMatchUpdate(double latitude, double longitude, float bearing, float speed, float accuracy) {
        Bundle bundle = new Bundle();
        Message message = Message.obtain(null, 25000);
        message.setData(bundle);
        // dispatchMessage handles the message on the calling thread before the background task
        // starts.
        uiHandler.dispatchMessage(message);
        new Thread(new MatchTask(settingsStore, speed, latitude, longitude, bearing, accuracy, uiHandler)).start();
    }

    private void sendTrackSample(double latitude, double longitude, float bearing, float speed, float accuracy) {
        Bundle bundle = new Bundle();
        Message message = Message.obtain(null, 20000);
        message.setData(bundle);
        uiHandler.dispatchMessage(message);
        new Thread(new ScanTask(settingsStore, speed, latitude, longitude, bearing, accuracy, uiHandler)).start();
    }

    private void applyAudioRouting(Bundle bundle, Context context) {
        if (bundle.getBoolean(strings[38], false) && AppUtils.hasBluetoothConnectPermission(context)) {
            eventSink.connect(context);
        }
    }

    private void applyPreset(int preset) {
        SampleBuffers levels = SettingsStore.loadLimitLevels(storage.getContext());
        // Maps the preset through the stored sound-level table. With no match, the preset value
        // itself becomes the interval. For example, xs[3] = 50 and ys[3] = 80 set pollInterval to
        // 80.
        int index = 0;
        while (true) {
            if (index >= 10) {
                break;
            } else if (levels.xs[index] == preset) {
                preset = levels.ys[index];
                break;
            } else {
                index++;
            }
        }
        // Only an actual change restarts the alert, so a repeated preset leaves any playback
        // running.
        if (pollInterval != preset) {
            pollInterval = preset;
            resetAlert();
            checkAlert();
        }
    }

    private void startPollTimer() {
        try {
            timer = new Timer();
            timer.schedule(new RefreshTask(sessionController), 0, 1000);
        } catch (Exception unused) {
        }
    }

    private void announceSpeed(int speed) {
        // The speed's digits name the sound file, so 56 plays the file called 56.
        playSound(Integer.toString(speed), busy && cancelled, errorCount, warningCount, muted, visible);
    }

    private SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return storage.getContext().getSharedPreferences(strings[146], Context.MODE_PRIVATE);
    }

    private void forwardEvent(int event) {
        sessionController.setProviderMode(event);
    }

    private Uri resolveSoundUri(String text) {
        // Only the first word names the sound file, which sits in a folder named by statusText or,
        // when that is empty, by the default locale.
        String[] parts = text.split(" ");
        if (parts.length < 1 || parts[0].length() < 1) {
            return null;
        }
        String language = statusText;
        File file = new File(new File(storage.getContext().getFilesDir(), (language == null || language.isEmpty()) ? Locale.getDefault().toString() : statusText), parts[0]);
        // A missing file reports length 0, so this returns null exactly when the file does not
        // exist.
        if (!file.exists() && file.length() == 0) {
            return null;
        }
        return Uri.fromFile(file);
    }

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

    protected void cancelDelayTimer() {
        Timer delayTimer = idleTimer;
        if (delayTimer != null) {
            try {
                delayTimer.cancel();
                idleTimer.purge();
            } catch (Exception unused) {
            }
            // Cleared outside the try, so idleTimer is null even if cancel or purge throws.
            idleTimer = null;
        }
    }

    protected void handleStart(Bundle bundle) {
        pollInterval = bundle.getInt(strings[61], 1000);
        networkAvailable = false;
        saveInterval();
        boolean connect = bundle.getBoolean(strings[37], false);
        connected = connect;
        if (connect) {
            startLocationUpdates();
        }
        saveMuteState();
        setPaused(bundle);
        if (!hasFix) {
            playSound(strings[1], false, 100, 100, true, false);
        }
    }

    protected void setInterval(Bundle bundle) {
        pollInterval = bundle.getInt(strings[51], 1000);
        saveInterval();
    }

    protected void reportDirtyState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(strings[51], dirty);
        sendMessage(118, bundle);
    }

    protected void saveMuteState() {
        getPrefsEditor().putBoolean(strings[147], connected).commit();
    }

    protected void savePausedState() {
        boolean value = false;
        // Stores false when alerts are off, matching the interval rule in saveInterval.
        if (volumeLocked) {
            value = paused;
        }
        getPrefsEditor().putBoolean(strings[155], value).commit();
    }

    protected void saveInterval() {
        int interval = 0;
        // Stores 0 when alerts are off. loadPreferences reads the interval back only when alerts
        // were on.
        if (volumeLocked) {
            interval = pollInterval;
        }
        getPrefsEditor().putInt(strings[156], interval).commit();
    }

    protected void requestLocationFix(Bundle bundle) {
        if (volumeLocked && counter >= 4 && deviceName != null) {
            Context context = storage.getContext();
            // Proceeds when at least one of the two location permissions is granted
            if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Set before the last-known lookup. When no location is available, the next
                    // fix in handleLocation serves the request through fixRequests.
                    fixRequests = 1;
                    slot = bundle.getInt(strings[51]);
                    Location lastKnownLocation = locationManager.getLastKnownLocation(deviceName);
                    if (lastKnownLocation != null) {
                        startLocationTask(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getBearing());
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    protected void saveVolumeLocked() {
        getPrefsEditor().putBoolean(strings[164], volumeLocked).commit();
    }

    protected void saveKeepAlive() {
        getPrefsEditor().putBoolean(strings[165], keepAliveEnabled).commit();
    }

    protected void clearStatus() {
        sendCommand(11);
        String[] keys = strings;
        Bundle bundle = new Bundle();
        bundle.putInt(keys[49], 0);
        sendMessage(19, bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt(keys[51], 0);
        sendMessage(14, bundle2);
        sampleCount = 0;
    }

    protected void sendSignalLevel(int quality) {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[51], quality);
        sendMessage(125, bundle);
    }

    protected void playUriFromBundle(Bundle bundle) {
        Context context = storage.getContext();
        applyAudioRouting(bundle, context);
        String[] keys = strings;
        MediaPlaybackController.startPlayback(context, (Uri) bundle.getParcelable(keys[59]), null, bundle.getBoolean(keys[38]), eventSink, bundle.getInt(keys[77]), bundle.getInt(keys[76]), bundle.getBoolean(keys[58]), bundle.getBoolean(keys[56]), false, false, null, hasBluetoothPermission() ? a2dpProxy : null);
    }

    protected void playSoundFromBundle(Bundle bundle) {
        applyAudioRouting(bundle, storage.getContext());
        String[] keys = strings;
        playSound(bundle.getString(keys[59]), bundle.getBoolean(keys[38]), bundle.getInt(keys[77]), bundle.getInt(keys[76]), bundle.getBoolean(keys[58]), bundle.getBoolean(keys[56]));
    }

    protected void sendCommand(int what) {
        sendMessage(what, (Bundle) null);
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
            // A failed send drops the messenger, so every later send reports failure until
            // setMessenger supplies a new one.
            messenger = null;
            return true;
        }
    }

    protected void checkAlert() {
        if (registered) {
            return;
        }
        // An alert needs alerts on, a positive limit, a speed above that limit, and either a sound
        // or finished set. Any miss stops playback and restarts the low-power waiting window.
        if (!volumeLocked || pollInterval <= 0 || sampleCount <= pollInterval || (ringtoneUri == null && !finished)) {
            resetAlert();
            lastEventTime = 0;
            return;
        }
        // In low-power mode the speed must stay over the limit for attemptCount seconds. The first
        // qualifying call only stamps lastEventTime, and later calls return until that many
        // seconds have passed.
        if (lowPowerMode) {
            if (lastEventTime <= 0) {
                lastEventTime = System.currentTimeMillis();
                return;
            } else if (System.currentTimeMillis() - lastEventTime < attemptCount * 1000L) {
                return;
            }
        }
        // networkAvailable acts as a latch, so playback starts once per crossing. Callers clear it
        // to let the next check start playback again.
        if (!networkAvailable.booleanValue()) {
            startTime = System.currentTimeMillis();
            retryCount = 0;
            if (!autoMode || ringtoneUri == null) {
                MediaPlaybackController.stopPlayback();
                playbackConfig.onEvent();
            } else {
                MediaPlaybackController.play(storage.getContext(), ringtoneUri, playbackConfig, busy && started, eventSink, pressCount, tickCount, selectable, hidden, a2dpProxy);
            }
        }
        networkAvailable = true;
    }

    protected void reportAverageSpeed(int speed) {
        float distance = threshold / (paused ? 1.60934f : 1.0f);
        // Milliseconds divided by 3600 equal hours times 1000, so metres over this value give
        // km/h, or mph once the distance was divided by 1.60934. For example, 1000 m in 60 000 ms
        // gives 1000 / 16.67 = 60.
        double elapsed = (System.currentTimeMillis() - startedAt) / 3600.0f;
        // Guards the division when no time has passed since startedAt.
        if (elapsed != 0.0d) {
            int average = (int) ((((double) distance) / elapsed) + 0.5d);
            // A report is sent only when the average or the speed differs from level and
            // sampleCount.
            if (average != level || speed != sampleCount) {
                Bundle bundle = new Bundle();
                String[] keys = strings;
                bundle.putInt(keys[69], speed);
                bundle.putInt(keys[57], average);
                bundle.putFloat(keys[48], distance / 1000.0f);
                sendMessage(121, bundle);
            }
        }
    }

    protected void playSound(String text, boolean routeAudio, int primaryLevel, int secondaryLevel, boolean primaryFlag, boolean secondaryFlag) {
        Uri soundUri = resolveSoundUri(text);
        if (soundUri != null) {
            MediaPlaybackController.stopPlayback();
            MediaPlaybackController.startPlayback(storage.getContext(), soundUri, null, routeAudio, eventSink, primaryLevel, secondaryLevel, primaryFlag, secondaryFlag, false, true, audioRecorderHandle, hasBluetoothPermission() ? a2dpProxy : null);
        }
    }

    protected void applyAudioSettings(Bundle bundle) {
        String[] keys = strings;
        // The new flags stay in locals until routing is decided, because the teardown branch
        // compares them with the current fields.
        boolean newBusy = bundle.getBoolean(keys[42], true);
        boolean newCancelled = bundle.getBoolean(keys[43], true);
        boolean newStarted = bundle.getBoolean(keys[39], true);
        boolean newRestarted = bundle.getBoolean(keys[44], true);
        errorCount = bundle.getInt(keys[81], -1);
        warningCount = bundle.getInt(keys[80], -1);
        pressCount = bundle.getInt(keys[79], -1);
        tickCount = bundle.getInt(keys[78], -1);
        muted = bundle.getBoolean(keys[85], false);
        visible = bundle.getBoolean(keys[84], false);
        selectable = bundle.getBoolean(keys[83], false);
        hidden = bundle.getBoolean(keys[82], false);
        Context context = storage.getContext();
        boolean hasPermission = AppUtils.hasBluetoothConnectPermission(context);
        if (newBusy && hasPermission && (newCancelled || newStarted || newRestarted)) {
            eventSink.initReceivers();
            eventSink.connect(context);
            try {
                Thread.sleep(100);
            } catch (InterruptedException unused) {
            }
            eventSink.startSco(context);
            eventSink.connect(context);
        } else if (!hasPermission || busy && (cancelled || started || restarted) && (!newBusy || !newCancelled && !newStarted && !newRestarted)) {
            eventSink.stopSco(context);
            eventSink.disconnect(context);
        }
        busy = newBusy;
        cancelled = newCancelled;
        started = newStarted;
        restarted = newRestarted;
        autoMode = bundle.getBoolean(strings[40], true);
        enabledFlag = bundle.getBoolean(strings[41], true);
        saveSettings();
        locked = enabledFlag;
    }

    protected void selectPreset(Bundle bundle) {
        int preset = bundle.getInt(strings[61], 0);
        int index = 0;
        boolean failed = true;
        // Scans only the first 10 entries, so xs and ys must each hold at least 10 values.
        while (true) {
            if (index >= 10) {
                break;
            } else if (dataRecorder.xs[index] == preset) {
                int interval = dataRecorder.ys[index];
                if (pollInterval == interval) {
                    checkAlert();
                    return;
                }
                pollInterval = interval;
                // When locked, the new limit is announced aloud instead of being checked at once.
                if (locked) {
                    announceSpeed(preset);
                } else {
                    checkAlert();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt(strings[61], dataRecorder.xs[index]);
                // sendMessage returns true when delivery failed. A failed send, or a preset
                // missing from xs, falls through to applyPreset.
                failed = sendMessage(119, bundle2);
                networkAvailable = false;
                break;
            } else {
                index++;
            }
        }
        if (failed) {
            applyPreset(preset);
        }
    }

    protected void updateWaiting(Bundle bundle) {
        String[] keys = strings;
        int mode = bundle.getInt(keys[72], 0);
        if (waiting) {
            // Mode 0 only stops waiting and mode 1 only starts it. Any other mode, or one matching
            // the current state, does nothing.
            if (mode == 0) {
                waiting = false;
                startedAt = 0;
                threshold = 0.0f;
                level = -1;
                lastLocation = null;
                lastUpdateTime = -1;
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean(keys[75], waiting);
                sendMessage(126, bundle2);
            }
        } else if (mode == 1) {
            waiting = true;
            startedAt = 0;
            threshold = 0.0f;
            level = -1;
            lastLocation = null;
            lastUpdateTime = (long) bundle.getInt(keys[54], 0);
            Bundle bundle3 = new Bundle();
            bundle3.putBoolean(keys[75], waiting);
            sendMessage(126, bundle3);
            if (gpsEnabled && fallbackUri != null) {
                Context context = storage.getContext();
                if (busy && AppUtils.hasBluetoothConnectPermission(context) && started) {
                    eventSink.startSco(context);
                    eventSink.checkHeadsetConnected(context);
                }
                MediaPlaybackController.play(context, fallbackUri, null, busy && started, eventSink, pressCount, tickCount, selectable, hidden, a2dpProxy);
                // Forces the next fix to be reported as a speed change.
                sampleCount = -1;
            }
        }
    }

    protected void setPaused(Bundle bundle) {
        paused = bundle.getBoolean(strings[51], false);
        networkAvailable = false;
        savePausedState();
    }

    protected void changeInterval(Bundle bundle) {
        int interval = bundle.getInt(strings[51], 1000);
        if (pollInterval != interval) {
            resetAlert();
            pollInterval = interval;
            networkAvailable = false;
            checkAlert();
            saveInterval();
        }
    }

    public void setMessenger(Messenger newMessenger) {
        messenger = newMessenger;
        if (newMessenger == null) {
            return;
        }
        // Preferences load once while ready is set. disable clears ready, so the next messenger
        // reloads them.
        if (!ready) {
            loadPreferences();
        }
    }

    @SuppressLint("WrongConstant")
    protected void startLocationUpdates() {
        Context context = storage.getContext();
        // Proceeds when at least one of the two location permissions is granted
        if (sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, strings[176]) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, strings[177]) == PackageManager.PERMISSION_GRANTED) {
            // keepAliveEnabled marks updates as running. A repeated call returns here without
            // touching the timers or the signal level.
            if (!keepAliveEnabled.booleanValue()) {
                keepAliveEnabled = true;
                wakeLockHeld = false;
                saveKeepAlive();
                networkAvailable = false;
                sampleCount = -1;
                LocationManager previousManager = locationManager;
                // The old listener is removed before the manager is replaced, so sessionController
                // is not left registered on the previous manager.
                if (previousManager != null) {
                    previousManager.removeUpdates(sessionController);
                }
                locationManager = null;
                LocationManager manager = (LocationManager) context.getSystemService(strings[192]);
                locationManager = manager;
                if (manager == null) {
                    stopLocationUpdates();
                    startWatchdog();
                    return;
                }
                // API 24 and later use GnssStatusController and older levels use
                // LegacyLocationSource. Either one is dropped when isLocationReady fails.
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    databaseHelper = new GnssStatusController(storage);
                } else {
                    databaseHelper = new LegacyLocationSource(storage);
                }
                if (!databaseHelper.isLocationReady(locationManager)) {
                    databaseHelper = null;
                } else {
                    this.databaseHelper.setCallback(event -> forwardEvent(event));
                }
                Criteria criteria = new Criteria();
                int i = sdkVersion;
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                try {
                    deviceName = "gps";
                    // Requests GPS updates every 200 ms with no minimum distance. A failure leaves
                    // updates stopped and the watchdog retrying.
                    locationManager.requestLocationUpdates("gps", 200, 0.0f, sessionController);
                } catch (Exception unused) {
                    stopLocationUpdates();
                    startWatchdog();
                    return;
                }
            } else {
                return;
            }
        } else {
            stopLocationUpdates();
            // Without location permission, the 5-second watchdog retries only while connected is
            // set.
            if (connected) {
                startWatchdog();
                return;
            }
            return;
        }
        // cancelLocationTimer also stops the watchdog, so a successful start ends the retries and
        // hands over to the 1-second poll timer.
        cancelLocationTimer();
        startPollTimer();
        sendSignalLevel(1);
    }

    protected void applyAlertSettings(Bundle bundle) {
        String[] keys = strings;
        tag = bundle.getString(keys[68]);
        Uri uri = null;
        if (tag == null || tag.isEmpty()) {
            // An empty tag selects the default notification sound. The value in keys[11] leaves
            // ringtoneUri null, so checkAlert then alerts only when finished is set.
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if (!tag.equals(keys[11])) {
            uri = Uri.parse(tag);
        }
        ringtoneUri = uri;
        scanning = bundle.getBoolean(keys[63], false);
        lastError = bundle.getInt(keys[67], 0);
        timeoutSeconds = bundle.getInt(keys[64], 60);
        batchSize = bundle.getInt(keys[66], 1);
        maxSize = bundle.getInt(keys[65], 10);
        finished = bundle.getBoolean(keys[45], false);
        label = bundle.getString(keys[74]);
        Uri uri2 = null;
        // Same rule as the tag: empty picks the default notification sound and the keys[11] value
        // leaves fallbackUri null.
        if (label == null || label.isEmpty()) {
            uri2 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if (!label.equals(keys[11])) {
            uri2 = Uri.parse(label);
        }
        fallbackUri = uri2;
        gpsEnabled = bundle.getBoolean(keys[73], false);
        lowPowerMode = bundle.getBoolean(keys[46], false);
        attemptCount = bundle.getInt(keys[47], 1);
        saveAlertPrefs();
    }

    protected void stopLocationUpdates() {
        if (locationManager != null) {
            // On API 24 and later the callbacks get the manager before it is released.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                LocationCallbacks callbacks = databaseHelper;
                if (callbacks != null) {
                    callbacks.onLocationManagerAttached(locationManager);
                    databaseHelper = null;
                }
            }
            locationManager.removeUpdates(sessionController);
        }
        cancelLocationTimer();
        locationManager = null;
        volumeLocked = false;
        keepAliveEnabled = false;
        saveKeepAlive();
        saveVolumeLocked();
        clearStatus();
        sendSignalLevel(0);
    }

    protected void loadPresets(Bundle bundle) {
        dataRecorder = new SampleBuffers();
        dataRecorder.xs = bundle.getIntArray(strings[61]);
        dataRecorder.ys = bundle.getIntArray(strings[55]);
        new SpeechSynthesizer(storage.getContext(), dataRecorder.xs, mediaPlayerState);
    }

    protected void handleLocation(Location location) {
        int quality;
        if (keepAliveEnabled && location != null) {
            wakeLockHeld = true;
            String provider = location.getProvider();
            verbose = provider == null || provider.equalsIgnoreCase(strings[193]) || provider.equalsIgnoreCase(strings[194]);
            if (!verbose && provider != null) {
                Bundle bundle = new Bundle();
                bundle.putString(strings[50], provider);
                sendMessage(20, bundle);
            }
            // Fixes flagged verbose are ignored until counter reaches 4, the same count that
            // requestLocationFix and sendLastKnownLocation require.
            if (verbose && counter < 4) {
                sendSignalLevel(1);
                networkAvailable = false;
                return;
            }
            // Converts m/s to km/h, or to mph when paused is set. For example, 25 m/s gives 90
            // km/h, or 90 / 1.60934 = 55.9, which rounds to 56.
            int roundedSpeed = (int) Math.round(location.getSpeed() * 3.6f / (paused ? 1.60934 : 1.0));
            float accuracy = location.getAccuracy();
            // Maps accuracy in metres to quality 1 (over 20) up to 6 (3 or less). A NaN accuracy
            // fails every comparison and lands on 6.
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
                // Quality 1 clears the shown speed and stops any alert instead of reporting the
                // speed.
                if (quality == 1) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt(strings[51], 0);
                    sendMessage(14, bundle2);
                    // -1 never equals a speed rounded from a non-negative value, so the next
                    // usable fix always counts as a change.
                    sampleCount = -1;
                    resetAlert();
                    return;
                } else if (roundedSpeed == sampleCount) {
                    skipSync = false;
                    return;
                } else {
                    skipSync = true;
                    sampleCount = roundedSpeed;
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(strings[51], roundedSpeed);
                    sendMessage(14, bundle3);
                    checkAlert();
                    return;
                }
            } finally {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float bearing = location.getBearing();
                float speed = location.getSpeed();
                if (fixRequests > 0) {
                    startLocationTask(latitude, longitude, bearing);
                }
                sendMatchUpdate(latitude, longitude, bearing, speed, accuracy);
                if (waiting) {
                    if (lastLocation != null) {
                        cancelDelayTimer();
                        float[] results = new float[2];
                        Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(), latitude, longitude, results);
                        threshold += results[0];
                        reportAverageSpeed(roundedSpeed);
                    } else {
                        startedAt = System.currentTimeMillis();
                        threshold = 0.0f;
                    }
                    // Restarted on each fix while waiting, so the 1.2-second timer fires only
                    // after fixes stop arriving.
                    startDelayTimer();
                    lastLocation = location;
                }
                sendTrackSample(latitude, longitude, bearing, speed, accuracy);
            }
        }
    }

    protected void setConnected(Bundle bundle) {
        connected = bundle.getBoolean(strings[51], false);
        saveMuteState();
    }

    protected synchronized void startWatchdog() {
        // Starts only when no watchdog exists, so repeated calls keep a single 5-second timer.
        if (timers[0] == null) {
            try {
                timers[0] = new Timer();
                timers[0].schedule(new TickTask(sessionController), 5000, 5000);
            } catch (Exception unused) {
            }
        }
    }

    protected void startSecondaryTimer() {
        cancelTimer();
        try {
            secondaryTimer = new Timer();
            // One-shot delay of maxSize seconds; the default 10 gives 10 000 ms.
            secondaryTimer.schedule(new PollTimerTask(sessionController), ((long) maxSize) * 1000);
        } catch (Exception unused) {
        }
    }

    protected void startDelayTimer() {
        cancelDelayTimer();
        try {
            idleTimer = new Timer();
            idleTimer.schedule(new TimerTaskAdapter(sessionController), 1200);
        } catch (Exception unused) {
        }
    }

    protected void sendInterval() {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[51], pollInterval);
        sendMessage(13, bundle);
    }

    protected void enableAlerts() {
        if (!keepAliveEnabled) {
            startLocationUpdates();
        }
        // Without running updates (no location permission yet) nothing is enabled and no 10 is
        // sent, so the screen sends 103 again once the permission is granted.
        if (!keepAliveEnabled) return;
        volumeLocked = true;
        saveVolumeLocked();
        networkAvailable = false;
        sendCommand(10);
    }

    protected void setWaiting(boolean enabled) {
        waiting = enabled;
        startedAt = 0;
        threshold = 0.0f;
        level = -1;
        lastLocation = null;
        if (dirty) {
            sendLastKnownLocation();
        }
        if (!waiting && idleTimer != null) {
            cancelDelayTimer();
        }
    }

    protected void sendCounter() {
        Bundle bundle = new Bundle();
        bundle.putInt(strings[49], counter);
        sendMessage(19, bundle);
    }

    protected void disableAlerts() {
        volumeLocked = false;
        saveVolumeLocked();
        resetAlert();
        sendCommand(11);
    }

    protected void refreshLocation() {
        if (locationManager != null) {
            Context context = storage.getContext();
            if (sdkVersion >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, strings[176]) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, strings[177]) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // With sampleCount at 0, a last fix whose rounded speed is 0 counts as unchanged and
            // sends no speed message.
            sampleCount = 0;
            try {
                Location lastKnownLocation = locationManager.getLastKnownLocation(deviceName);
                if (lastKnownLocation != null) {
                    handleLocation(lastKnownLocation);
                }
            } catch (Exception unused) {
            }
        }
    }

    protected void stopSound() {
        MediaPlaybackController.stopPlayback();
        cancelTimer();
    }

    protected void sendState() {
        Bundle bundle = new Bundle();
        String[] keys = strings;
        bundle.putBoolean(keys[51], volumeLocked);
        bundle.putInt(keys[61], pollInterval);
        bundle.putInt(keys[70], sequence);
        // counter is included only when sequence is 4.
        if (sequence == 4) {
            bundle.putInt(keys[49], counter);
        }
        sendMessage(16, bundle);
    }

    protected void resetAlert() {
        networkAvailable = false;
        MediaPlaybackController.clearCallback();
        MediaPlaybackController.stopPlayback();
        cancelTimer();
    }

    protected void restoreAudio() {
        MediaPlaybackController.stopPlayback();
        if (stopRequested) {
            AudioManager audioManager = (AudioManager) storage.getContext().getSystemService(strings[182]);
            int ringerMode = pendingIndex;
            // -1 means nothing was saved. Both are reset afterwards so the saved values are
            // restored only once.
            if (ringerMode != -1) {
                audioManager.setRingerMode(ringerMode);
            }
            int volume = selectedIndex;
            if (volume != -1) {
                audioManager.setStreamVolume(dataRate, volume, 0);
            }
            selectedIndex = -1;
            pendingIndex = -1;
        }
    }

    protected void loadPreferences() {
        SharedPreferences prefs = getPrefs();
        String[] keys = strings;
        keepAliveEnabled = prefs.getBoolean(keys[165], false);
        connected = prefs.getBoolean(keys[147], false);
        volumeLocked = prefs.getBoolean(keys[164], false);
        Uri uri = null;
        if (volumeLocked) {
            pollInterval = prefs.getInt(keys[156], 1000);
            paused = prefs.getBoolean(keys[155], true);
            tag = prefs.getString(keys[162], null);
            if (tag == null || tag.isEmpty()) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else if (!tag.equals(keys[11])) {
                uri = Uri.parse(tag);
            }
            ringtoneUri = uri;
            scanning = prefs.getBoolean(keys[157], false);
            lastError = prefs.getInt(keys[161], 0);
            timeoutSeconds = prefs.getInt(keys[158], 60);
            batchSize = prefs.getInt(keys[160], 1);
            maxSize = prefs.getInt(keys[159], 10);
            finished = prefs.getBoolean(keys[154], false);
            networkAvailable = false;
            if (volumeLocked) {
                sendCommand(10);
            }
            label = prefs.getString(keys[167], null);
            uri = null;
            if (label == null || label.isEmpty()) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else if (!label.equals(keys[11])) {
                uri = Uri.parse(label);
            }
            fallbackUri = uri;
            gpsEnabled = prefs.getBoolean(keys[166], false);
            busy = prefs.getBoolean(keys[152], true);
            cancelled = prefs.getBoolean(keys[153], true);
            started = prefs.getBoolean(keys[149], true);
            errorCount = prefs.getInt(keys[174], -1);
            warningCount = prefs.getInt(keys[172], -1);
            pressCount = prefs.getInt(keys[170], -1);
            tickCount = prefs.getInt(keys[168], -1);
            muted = prefs.getBoolean(keys[175], false);
            visible = prefs.getBoolean(keys[173], false);
            selectable = prefs.getBoolean(keys[171], false);
            hidden = prefs.getBoolean(keys[169], false);
            autoMode = prefs.getBoolean(keys[150], true);
            enabledFlag = prefs.getBoolean(keys[151], true);
            locked = enabledFlag;
        }
        // startLocationUpdates does nothing while keepAliveEnabled is true, so the restored flag
        // is cleared first to let the restart go through.
        if (keepAliveEnabled) {
            keepAliveEnabled = false;
            startLocationUpdates();
        }
        sendCommand(17);
        ready = true;
        // Uses apply, so unlike the other writers this write finishes in the background.
        prefs.edit().putBoolean(keys[148], ready).apply();
    }

    protected boolean hasBluetoothPermission() {
        return a2dpProxy != null && ContextCompat.checkSelfPermission(storage.getContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    protected void shutdownStore() {
        settingsStore.clearPositions();
        settingsStore.clearSections();
        settingsStore.clearTileCounts();
        sendCommand(123);
    }

    protected void reportBluetoothState(Bundle bundle) {
        AudioManager audioManager = (AudioManager) storage.getContext().getSystemService(strings[182]);
        String[] keys = strings;
        bundle.putBoolean(keys[53], audioManager.isBluetoothA2dpOn());
        bundle.putBoolean(keys[51], MediaPlaybackController.isBluetoothAudioActive(storage.getContext(), a2dpProxy));
        sendMessage(36, bundle);
    }

    protected void resetSpeed() {
        networkAvailable = false;
        sampleCount = -1;
    }

    protected void cancelLocationTimer() {
        Timer pollTimer = timer;
        if (pollTimer != null) {
            try {
                pollTimer.cancel();
                timer.purge();
                timer = null;
            } catch (Exception unused) {
            }
        }
        stopWatchdog();
    }

    /**
     * Clearing ready makes the next setMessenger reload all preferences.
     */
    protected void disable() {
        stopLocationUpdates();
        volumeLocked = false;
        saveVolumeLocked();
        ready = false;
        getPrefsEditor().putBoolean(strings[148], ready).commit();
    }
}
