package com.vp.speedalert;

import android.os.Bundle;
import android.os.Message;

class MessageDispatcher extends SpeedAlertService {

    /**
     * Every handled code returns false, and any unlisted code returns true.
     */
    public boolean dispatchMessage(Message message) {
        // getData() never returns null, so missing keys fall back to the defaults given in the
        // reads below.
        Bundle data = message.getData();
        switch (message.what) {
            case 12:
                this.restoreInterval(data);
                return false;
            case 18:
                this.endTrackingQuery();
                return false;
            case 22:
                this.loadSoundSettings(data);
                return false;
            case 23:
                this.active = true;
                return false;
            // 24 clears active before calling onReleased. 25 calls onReleased and leaves active
            // unchanged.
            case 24:
                this.active = false;
                this.onReleased();
                return false;
            case 25:
                this.onReleased();
                return false;
            case 27:
                this.applyFlag(data.getBoolean(StringConstants.strings[51], false));
                return false;
            case 28:
                // Code 28 is forwarded as command 122.
                this.sendCommand(122);
                return false;
            case 29:
                this.resetSpeed();
                return false;
            case 30:
                this.playAlertSound(data);
                return false;
            case 32:
                this.playSoundFromBundle(data);
                return false;
            case 33:
                this.initAudioMap(data);
                return false;
            case 34:
                this.disableTracking();
                return false;
            // The synthesizer is not stored; only the effects of its constructor remain.
            case 35:
                new SpeechSynthesizer(ContextProvider.get(), VoiceSettings.current, this.speechListener);
                return false;
            case 36:
                this.restoreUnit(data);
                return false;
            case 100:
                this.onPositionsReceived(data);
                return false;
            case 101:
                this.sendCurrentSpeed();
                return false;
            case 102:
                this.startLocationUpdates();
                return false;
            case 103:
                this.saveStateBundle();
                return false;
            case 104:
                this.stopAlert();
                return false;
            case 105:
                this.refreshLastKnown();
                return false;
            case 106:
                this.restoreEnabled(data);
                return false;
            case 107:
                this.startTracking();
                return false;
            case 108:
                this.stopTracking();
                return false;
            case 109:
                this.updateInterval(data);
                return false;
            case 112:
                this.sendBluetoothState(data);
                return false;
            case 113:
                this.restoreAudio();
                return false;
            case 114:
                this.releaseHelpers();
                return false;
            case 115:
                this.stopAudio();
                return false;
            case 116:
                this.resetAudio();
                return false;
            case 117:
                this.requestFirstFix(data);
                return false;
            case 119:
                this.applySpeedPreset(data);
                return false;
            case 120:
                this.applyConfig(data);
                return false;
            // locationId becomes -1 when the bundle has no such key.
            case 127:
                this.locationId = data.getLong(StringConstants.strings[71], -1L);
                return false;
            case 128:
                this.handleRideState(data);
                return false;
            default:
                return true;
        }
    }
}
