package com.vp.speedalert;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.io.File;

/**
 * Shared speech state; tts and voiceIdCallback stay null until assigned.
 */
class SpeechHolder {
    protected TextToSpeech tts = null;
    protected int[] speeds;
    protected File filesDir;
    protected int index;
    protected MessageCallback voiceIdCallback = null;
    protected Context appContext;
    protected UtteranceListener utteranceListener;
}
