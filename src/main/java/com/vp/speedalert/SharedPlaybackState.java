package com.vp.speedalert;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Static state shared across the whole process. A value of -1 in savedVolume or savedRingerMode means
 * none has been set yet.
 */
class SharedPlaybackState {

    protected static boolean playing;
    protected static int savedVolume = -1;
    protected static int streamType;
    protected static int savedRingerMode = -1;
    protected static MediaPlayer player;
    protected static Thread worker;
    protected static boolean volumeRaised;
    protected static AudioManager audio;
    protected static boolean a2dpPlaying;
    protected static SoundPlayer soundPlayer;
    protected static OnEventListener finishListener;
    protected static boolean paused;
    protected static Refreshable2 deferredCallback;
    protected static long lastEndTime;
}
