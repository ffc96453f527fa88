/*
 * Reports text-to-speech utterance outcomes to a SpeechCallback: a finished utterance counts as
 * success, an error as failure, and the start is ignored.
 */
package com.vp.speedalert;

import android.speech.tts.UtteranceProgressListener;

class UtteranceListener extends UtteranceProgressListener {
    private SpeechCallback callback;

    public UtteranceListener(SpeechCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        // A null callback turns both reports into no-ops, and the utterance id is never used.
        if (callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public void onError(String utteranceId) {
        if (callback != null) {
            this.callback.onFailure();
        }
    }
}
