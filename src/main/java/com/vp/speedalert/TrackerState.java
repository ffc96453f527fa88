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

/**
 * Plain holder of tracker state. Every field is protected so subclasses can reach it.
 */
public class TrackerState {

    protected TrackerCallback trackerCallback;

    protected boolean serviceStarted;

    protected TrackerWorker worker;

    protected BluetoothA2dp bluetoothA2dp;

    protected BluetoothProfile.ServiceListener profileListener;

    protected long lastFixTime;

    protected int fixCount;

    protected boolean gpsFixed;

    protected TrackerOwner owner;

    protected TrackerData data;

    protected long lastUpdateTime;

    protected boolean updatePending;

    protected int updateCount;

    /**
     * bluetoothOn, gpsAvailable and networkAvailable are boxed and left null by the constructor.
     * Readers must check for null before unboxing.
     */
    protected Boolean bluetoothOn;

    protected boolean scoEnabled;

    protected boolean speakerEnabled;

    protected BluetoothScoManager scoManager;

    protected int speed;

    protected int speedLimit;

    protected boolean overLimit;

    protected Boolean gpsAvailable;

    protected Boolean networkAvailable;

    protected boolean alertPlaying;

    protected OnEventListener eventListener;

    protected Handler handler = null;

    protected LocationManager locationManager = null;

    protected LocationManager networkLocationManager = null;

    protected String provider = null;

    protected final int updateInterval;

    protected Timer timer;

    protected final int sdkVersion;

    protected int status;

    protected long startTime;

    protected boolean started;

    protected int alertCount;

    protected Uri soundUri;

    protected Uri voiceUri;

    protected final Timer[] timers;

    protected String currentName;

    protected String previousName;

    protected boolean paused;

    protected boolean soundEnabled;

    protected boolean vibrationEnabled;

    protected int tolerance;

    protected int timeoutSeconds;

    protected int minDistance;

    protected int maxAccuracy;

    protected boolean restarting;

    protected Timer watchdogTimer;

    protected TrackerTask task;

    protected int retryCount;

    protected boolean bound;

    protected int lastSpeed;

    protected int lastLimit;

    protected boolean limitExceeded;

    protected CountDatabase database;

    protected Messenger messenger;

    protected boolean clientConnected;

    protected long lastMessageTime;

    protected float accuracy;

    protected int satelliteCount;

    protected Timer idleTimer;

    protected Location lastLocation;

    protected boolean moving;

    protected boolean stopped;

    protected int lastBearing;

    protected int lastAltitude;

    protected boolean displayOn;

    protected boolean notificationsEnabled;

    protected boolean muted;

    protected boolean driving;

    protected boolean charging;

    protected boolean bluetoothConnected;

    protected int alertSpeed;

    protected int alertLimit;

    protected int warningCount;

    protected int errorCount;

    protected boolean headsetConnected;

    protected boolean scoStarted;

    protected boolean a2dpConnected;

    protected boolean receiverRegistered;

    protected TrackerMonitor monitor;

    protected boolean destroyed;

    protected BroadcastReceiver receiver;

    protected String deviceName;

    public TrackerState() {

        updateInterval = 1000;
        timer = null;
        // The SDK level is read once, when the object is built.
        sdkVersion = Build.VERSION.SDK_INT;
        status = 0;
        startTime = 0L;
        started = false;
        alertCount = 0;
        soundUri = null;
        voiceUri = null;
        // Exactly one slot, so only index 0 is valid.
        timers = new Timer[1];
        currentName = null;
        previousName = null;
        paused = false;
        // Sound is on and vibration is off by default.
        soundEnabled = true;
        vibrationEnabled = false;
        tolerance = 0;
        // Defaults: timeoutSeconds 60, minDistance 1, maxAccuracy 10.
        timeoutSeconds = 60;
        minDistance = 1;
        maxAccuracy = 10;
        restarting = false;
        watchdogTimer = null;
        task = null;
        retryCount = 0;
        bound = false;
        lastSpeed = 0;
        lastLimit = 0;
        limitExceeded = false;
        database = null;
        messenger = null;
        clientConnected = false;
        lastMessageTime = 0L;
        accuracy = 0.0F;
        satelliteCount = 0;
        idleTimer = null;
        lastLocation = null;
        moving = false;
        stopped = false;
        // lastBearing and lastAltitude start at -1, while the other counters start at 0.
        lastBearing = -1;
        lastAltitude = -1;
        // displayOn and notificationsEnabled are the only flags here that start true, apart from
        // soundEnabled.
        displayOn = true;
        notificationsEnabled = true;
        muted = false;
        driving = false;
        charging = false;
        bluetoothConnected = false;
        alertSpeed = 0;
        alertLimit = 0;
        warningCount = 0;
        errorCount = 0;
        headsetConnected = false;
        scoStarted = false;
        a2dpConnected = false;
        receiverRegistered = false;
        monitor = null;
        destroyed = false;
        receiver = null;
        deviceName = null;
    }
}
