/*
 * Holds per-instance audio playback state: the sound's Uri, the MediaPlayer and AudioManager,
 * event and completion or error listeners, the stream type, speaker and Bluetooth volumes with
 * flags for raising them, and the saved ringer mode and volume. It declares no methods. All fields
 * are protected so that classes extending it read and write them directly.
 */
package com.vp.speedalert;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

class BasePlayer {

    protected Uri uri;
    protected int savedRingerMode;
    protected int streamType;

    protected boolean deferCallback;
    protected boolean useHeadset;
    protected boolean updateState;
    protected boolean volumeRaised;

    protected BluetoothScoManager scoManager;
    protected OnEventListener listener;
    protected float speakerVolume;
    protected float bluetoothVolume;

    protected boolean bluetoothRaiseVolume;
    protected int savedVolume;
    protected boolean speakerRaiseVolume;
    protected Context context;

    protected MediaPlayer.OnCompletionListener completionListener;
    protected MediaPlayer.OnErrorListener errorListener;

    protected AudioManager audioManager;
    protected boolean a2dpPlaying;
    /**
     * stopped and stateListener are given explicit starting values; every other field starts at
     * the Java default of 0, false or null.
     */
    protected boolean stopped = false;
    protected OnEventListener stateListener = null;

    protected MediaPlayer player;
}
