package com.vp.speedalert;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.io.File;

/**
 * Shared speech state; tts and player stay null until assigned.
 */
class SpeechHolder {
    protected TextToSpeech tts = null;
    protected int[] colors;
    protected File outputFile;
    protected int index;
    protected MessageCallback player = null;
    protected Context appContext;
    protected UtteranceListener prefs;
}
