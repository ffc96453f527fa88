package com.vp.speedalert;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Static state shared across the whole process. A value of -1 in lastIndex or requestedId means
 * none has been set yet.
 */
class SharedPlaybackState {

    protected static boolean ready;
    protected static int lastIndex = -1;
    protected static int lastPosition;
    protected static int requestedId = -1;
    protected static MediaPlayer player;
    protected static Thread worker;
    protected static boolean started;
    protected static AudioManager audio;
    protected static boolean stopping;
    protected static SoundPlayer callbackHolder;
    protected static OnEventListener state;
    protected static boolean paused;
    protected static Refreshable2 sourceHolder;
    protected static long startTime;
}
