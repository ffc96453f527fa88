/*
 * Holds shared tracking and alert state in protected fields for subclasses: location managers and
 * last fix, section recording, speed and limit values, Bluetooth and SCO routing, alert and speech
 * sound settings, and timers. It has no methods of its own. The constructor only sets defaults.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Messenger;

import java.util.Timer;

public class TrackerState {

    protected LocationTracker tracker;

    protected boolean prefsLoaded;

    protected MessageCallback voiceIdCallback;

    protected BluetoothA2dp a2dpProxy;

    protected BluetoothProfile.ServiceListener a2dpListener;

    protected long sectionStartTime;

    protected int pendingPlaceStores;

    protected boolean hasFix;

    protected ContextProvider contextProvider;

    protected SampleBuffers limitLevels;

    protected long sectionId;

    protected boolean inSection;

    protected int placeLimit;

    protected boolean skipSync;

    protected boolean bluetoothEnabled;

    protected boolean bluetoothForSpeech;

    protected BluetoothScoManager scoManager;

    protected int currentSpeed;

    protected int speedLimit;

    protected boolean registered;

    /**
     * updatesRunning and alertStarted are boxed; the constructor sets both to false, since
     * their readers unbox them without a null check.
     */
    protected Boolean updatesRunning;

    protected Boolean alertStarted;

    protected boolean alertsEnabled;

    protected OnEventListener alertEndListener;

    protected Handler relayHandler = null;

    protected LocationManager locationManager = null;

    protected LocationManager listeningManager = null;

    protected String voiceId = null;

    /**
     * Final and fixed at 1000 by the constructor.
     */
    protected final int updateInterval;

    protected Timer pollTimer;

    /**
     * Read once from Build.VERSION.SDK_INT at construction, so every later version check uses this
     * cached value.
     */
    protected final int sdkVersion;

    protected int providerState;

    protected long alertStartTime;

    protected boolean bluetoothForAlerts;

    protected int alertDelaySeconds;

    protected Uri ringtoneUri;

    protected Uri sectionSoundUri;

    /**
     * A one-element array: the reference is final, but its single Timer slot can still be filled
     * or replaced.
     */
    protected final Timer[] timers;

    protected String ringtoneSetting;

    protected String sectionSoundSetting;

    protected boolean useMiles;

    protected boolean alertSoundOn;

    protected boolean repeatAlert;

    protected int repeatMode;

    protected int timeoutSeconds;

    protected int maxRepeats;

    protected int repeatDelaySeconds;

    protected boolean flashAlert;

    protected Timer repeatTimer;

    protected Refreshable2 soundEndCallback;

    protected int retryCount;

    protected boolean connected;

    protected int averageSpeed;

    protected int savedStreamType;

    protected boolean delayedAlert;

    protected CountDatabase database;

    protected Messenger messenger;

    protected boolean recording;

    protected long overLimitSince;

    protected float distanceMeters;

    protected int satelliteCount;

    protected Timer delayTimer;

    protected Location lastLocation;

    protected boolean needsSatellites;

    /**
     * volumeRaised, savedRingerMode and savedVolume match the values SoundPlayer takes to restore
     * the ringer mode and stream volume, where -1 means nothing is saved.
     */
    protected boolean volumeRaised;

    protected int savedRingerMode;

    protected int savedVolume;

    protected boolean speakLimits;

    protected boolean bluetoothVoice;

    /**
     * Speech and alert sounds each keep a speaker and a Bluetooth setting, matching the two pairs
     * SoundPlayer takes: the raise flags come first here, then the volumes.
     */
    protected boolean speechSpeakerRaiseVolume;

    protected boolean speechBluetoothRaiseVolume;

    protected boolean alertSpeakerRaiseVolume;

    protected boolean alertBluetoothRaiseVolume;

    protected int alertBluetoothVolume;

    protected int alertSpeakerVolume;

    protected int speechBluetoothVolume;

    protected int speechSpeakerVolume;

    protected boolean sectionSoundOn;

    protected boolean announceLimit;

    protected boolean fixReceived;

    protected boolean queued;

    protected LocationCallbacks satelliteSource;

    protected boolean skipNext;

    protected BroadcastReceiver localeReceiver;

    protected String providerName;

    protected boolean ignoreNextFix;

    /**
     * Fields it does not set, such as tracker, sectionId, currentSpeed or inSection, keep Java's
     * defaults of null, 0 or false.
     */
    public TrackerState() {

        updateInterval = 1000;
        pollTimer = null;
        sdkVersion = Build.VERSION.SDK_INT;
        providerState = 0;
        alertStartTime = 0L;
        bluetoothForAlerts = false;
        alertDelaySeconds = 0;
        ringtoneUri = null;
        sectionSoundUri = null;
        // Creates the array but no Timer, so its slot holds null.
        timers = new Timer[1];
        ringtoneSetting = null;
        sectionSoundSetting = null;
        useMiles = false;
        // alertSoundOn is on and repeatAlert is off by default.
        alertSoundOn = true;
        repeatAlert = false;
        repeatMode = 0;
        // Defaults: timeoutSeconds 60, maxRepeats 1, repeatDelaySeconds 10.
        timeoutSeconds = 60;
        maxRepeats = 1;
        repeatDelaySeconds = 10;
        flashAlert = false;
        repeatTimer = null;
        soundEndCallback = null;
        retryCount = 0;
        connected = false;
        averageSpeed = 0;
        savedStreamType = 0;
        delayedAlert = false;
        database = null;
        messenger = null;
        recording = false;
        overLimitSince = 0L;
        distanceMeters = 0.0F;
        satelliteCount = 0;
        delayTimer = null;
        lastLocation = null;
        needsSatellites = false;
        volumeRaised = false;
        // savedRingerMode and savedVolume start at -1, while the other counters start at 0.
        savedRingerMode = -1;
        savedVolume = -1;
        // speakLimits and bluetoothVoice are the only flags here that start true, apart from
        // alertSoundOn.
        speakLimits = true;
        bluetoothVoice = true;
        speechSpeakerRaiseVolume = false;
        speechBluetoothRaiseVolume = false;
        alertSpeakerRaiseVolume = false;
        alertBluetoothRaiseVolume = false;
        // All four volumes start at 0. In SoundPlayer, a volume of 0 with no raise flag and a
        // ringer that is not normal plays nothing.
        alertBluetoothVolume = 0;
        alertSpeakerVolume = 0;
        speechBluetoothVolume = 0;
        speechSpeakerVolume = 0;
        sectionSoundOn = false;
        announceLimit = false;
        fixReceived = false;
        queued = false;
        satelliteSource = null;
        skipNext = false;
        localeReceiver = null;
        providerName = null;
        updatesRunning = false;
        alertStarted = false;
    }
}
