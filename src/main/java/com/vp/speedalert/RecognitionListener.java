/*
 * Bridges Android speech-recognition events to the ActivityCallbacks held by ControllerHolder;
 * because this class shares the platform interface's name, the interface is written fully
 * qualified.
 */
package com.vp.speedalert;

import android.os.Bundle;

public class RecognitionListener extends ControllerHolder implements android.speech.RecognitionListener {
    public RecognitionListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * Ready-for-speech calibrates, errors pass their code to onSpeechError, and results go
     * to onSpeechResults. Other events are ignored.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
        callbacks.onReadyForSpeech();
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int error) {
        // The error is the recognizer's integer error code, passed on unchanged.
        callbacks.onSpeechError(error);
    }

    @Override
    public void onResults(Bundle results) {
        // The Bundle is passed on without being read here.
        callbacks.onSpeechResults(results);
    }

    /**
     * Partial results are dropped, so only final results reach onSpeechResults.
     */
    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }
}
