/*
 * Holds the state shared by activities built on this base class as protected fields, with no
 * methods of its own, so subclasses read and write the fields directly. The fields cover speech
 * recognition and text-to-speech, the service connection and its messengers, permission and prompt
 * flags, speed and limit values, digit bitmaps, several timers and a Bluetooth SCO manager.
 * Nothing here enforces an order of use. Every value starts at the initializer shown or at the
 * Java default of false, 0 or null.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Messenger;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import java.util.Timer;

/**
 * Lint's Registered check flags an Activity subclass that is not declared in the manifest; this
 * annotation silences that check for the base class.
 */
@SuppressLint("Registered")
public class BaseVoiceActivity extends Activity {

    protected SpeechRecognizer recognizer;
    protected GridLayoutController layoutController;
    protected boolean bluetoothPermissionAsked;
    protected ServiceConnection serviceConnection;
    protected Messenger serviceMessenger;
    protected boolean audioGranted;
    protected TextToSpeech tts;
    protected boolean ttsReady = false;
    protected boolean skipNextFocus = false;
    protected boolean landscape;
    protected boolean trackingStarted = false;
    protected BlinkIndicatorView blinkView = null;
    protected int speedLimit = 0;
    protected AppSettings settingsState;
    protected int selectedSpeed = 0;
    protected OnBlinkClickListener blinkListener;
    /**
     * Of the three speed-band flags, only speedBelow starts true.
     */
    protected boolean speedBelow = true;
    protected boolean speedBetween = false;
    protected boolean speedAbove = false;
    protected Resources resources;
    /**
     * The array references are final, but their 13 and 2 slots hold null until something fills
     * them.
     */
    protected final Bitmap[] digitBitmaps = new Bitmap[13];
    protected final Bitmap[] caseBitmaps = new Bitmap[2];
    protected Timer updateTimer = null;
    protected Timer adPauseTimer = null;
    protected Timer adRetryTimer = null;
    protected boolean visible = true;
    protected boolean active = true;
    protected boolean adReloadPending = false;
    protected boolean waitingResult = false;
    protected boolean locationPermissionAsked = false;
    protected boolean gpsPromptShown = false;
    protected boolean audioPermissionAsked = false;
    protected boolean locationReady = false;
    protected boolean serviceAnswered = false;
    protected boolean sessionStarted = false;
    protected boolean alarmOn = false;
    protected Messenger clientMessenger = null;
    protected boolean scoRequested = false;
    protected boolean speedBarMode = false;
    protected int digitWidth;
    protected int errorCount = 0;
    protected int retryAttempts = 0;
    protected int entryCount;
    protected boolean gpsFixed = false;
    protected boolean workerStarted = false;
    protected ActionCallback2 adListener;
    protected int digitHeight;
    protected int currentSpeed;
    protected Timer speakTimer;
    protected Timer adResumeTimer;
    protected int timerTicks;
    protected Dialog currentDialog;
    protected BluetoothScoManager bluetoothManager;
    protected ViewHolder viewSet;
}
