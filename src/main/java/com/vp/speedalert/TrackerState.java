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

    protected LocationTracker sessionController;

    protected boolean ready;

    protected MessageCallback mediaPlayerState;

    protected BluetoothA2dp a2dpProxy;

    protected BluetoothProfile.ServiceListener a2dpListener;

    protected long startedAt;

    protected int fixRequests;

    protected boolean hasFix;

    protected ContextProvider storage;

    protected SampleBuffers dataRecorder;

    protected long lastUpdateTime;

    protected boolean waiting;

    protected int slot;

    protected boolean skipSync;

    protected boolean busy;

    protected boolean cancelled;

    protected BluetoothScoManager eventSink;

    protected int sampleCount;

    protected int pollInterval;

    protected boolean registered;

    /**
     * keepAliveEnabled and networkAvailable are boxed; the constructor sets both to false, since
     * their readers unbox them without a null check.
     */
    protected Boolean keepAliveEnabled;

    protected Boolean networkAvailable;

    protected boolean volumeLocked;

    protected OnEventListener playbackConfig;

    protected Handler uiHandler = null;

    protected LocationManager locationManager = null;

    protected LocationManager listeningManager = null;

    protected String statusText = null;

    protected final int updateInterval;

    protected Timer timer;

    protected final int sdkVersion;

    protected int sequence;

    protected long startTime;

    protected boolean started;

    protected int attemptCount;

    protected Uri ringtoneUri;

    protected Uri fallbackUri;

    protected final Timer[] timers;

    protected String tag;

    protected String label;

    protected boolean paused;

    protected boolean autoMode;

    protected boolean scanning;

    protected int lastError;

    protected int timeoutSeconds;

    protected int batchSize;

    protected int maxSize;

    protected boolean finished;

    protected Timer secondaryTimer;

    protected Refreshable2 audioRecorderHandle;

    protected int retryCount;

    protected boolean connected;

    protected int level;

    protected int dataRate;

    protected boolean lowPowerMode;

    protected CountDatabase settingsStore;

    protected Messenger messenger;

    protected boolean dirty;

    protected long lastEventTime;

    protected float threshold;

    protected int counter;

    protected Timer idleTimer;

    protected Location lastLocation;

    protected boolean verbose;

    protected boolean stopRequested;

    protected int pendingIndex;

    protected int selectedIndex;

    protected boolean enabledFlag;

    protected boolean restarted;

    protected boolean muted;

    protected boolean visible;

    protected boolean selectable;

    protected boolean hidden;

    protected int tickCount;

    protected int pressCount;

    protected int warningCount;

    protected int errorCount;

    protected boolean gpsEnabled;

    protected boolean locked;

    protected boolean wakeLockHeld;

    protected boolean queued;

    protected LocationCallbacks databaseHelper;

    protected boolean skipNext;

    protected BroadcastReceiver connectionReceiver;

    protected String deviceName;

    protected boolean ignoreNextFix;

    public TrackerState() {

        updateInterval = 1000;
        timer = null;
        // The SDK level is read once, when the object is built.
        sdkVersion = Build.VERSION.SDK_INT;
        sequence = 0;
        startTime = 0L;
        started = false;
        attemptCount = 0;
        ringtoneUri = null;
        fallbackUri = null;
        // Exactly one slot, so only index 0 is valid.
        timers = new Timer[1];
        tag = null;
        label = null;
        paused = false;
        // autoMode is on and scanning (repeat) is off by default.
        autoMode = true;
        scanning = false;
        lastError = 0;
        // Defaults: timeoutSeconds 60, batchSize 1, maxSize 10.
        timeoutSeconds = 60;
        batchSize = 1;
        maxSize = 10;
        finished = false;
        secondaryTimer = null;
        audioRecorderHandle = null;
        retryCount = 0;
        connected = false;
        level = 0;
        dataRate = 0;
        lowPowerMode = false;
        settingsStore = null;
        messenger = null;
        dirty = false;
        lastEventTime = 0L;
        threshold = 0.0F;
        counter = 0;
        idleTimer = null;
        lastLocation = null;
        verbose = false;
        stopRequested = false;
        // pendingIndex and selectedIndex start at -1, while the other counters start at 0.
        pendingIndex = -1;
        selectedIndex = -1;
        // enabledFlag and restarted are the only flags here that start true, apart from
        // autoMode.
        enabledFlag = true;
        restarted = true;
        muted = false;
        visible = false;
        selectable = false;
        hidden = false;
        tickCount = 0;
        pressCount = 0;
        warningCount = 0;
        errorCount = 0;
        gpsEnabled = false;
        locked = false;
        wakeLockHeld = false;
        queued = false;
        databaseHelper = null;
        skipNext = false;
        connectionReceiver = null;
        deviceName = null;
        keepAliveEnabled = false;
        networkAvailable = false;
    }
}
