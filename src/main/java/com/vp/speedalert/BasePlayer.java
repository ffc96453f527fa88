package com.vp.speedalert;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Mutable state for subclasses that wrap a MediaPlayer. Fields are plain protected values with no
 * synchronization, so subclasses keep them consistent themselves.
 */
class BasePlayer {

    protected Uri uri;
    protected int position;
    protected int errorCode;

    protected boolean released;
    protected boolean prepared;
    protected boolean looping;
    protected boolean muted;

    protected BluetoothScoManager callback;
    protected OnEventListener currentState;
    protected float volume;
    protected float speed;

    protected boolean paused;
    protected int duration;
    protected boolean playing;
    protected Context context;

    protected MediaPlayer.OnCompletionListener completionListener;
    protected MediaPlayer.OnErrorListener errorListener;

    protected AudioManager audioManager;
    protected boolean focused;
    protected boolean stopped = false;
    protected OnEventListener pendingState = null;

    protected MediaPlayer player;
}
