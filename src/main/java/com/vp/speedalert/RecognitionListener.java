package com.vp.speedalert;

import android.os.Bundle;

public class RecognitionListener extends ControllerHolder implements android.speech.RecognitionListener {
    public RecognitionListener(ActivityCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * Ready-for-speech calibrates, errors pass their code to onSelect, and results go to
     * onSaveState. Other events are ignored.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
        callbacks.onCalibrate();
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
        callbacks.onSelect(error);
    }

    @Override
    public void onResults(Bundle results) {
        callbacks.onSaveState(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }
}
