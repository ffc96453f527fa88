/*
 * Maps each incoming Message code to one SpeedAlertService method. Where needed, it passes the
 * message's data bundle along or reads a single value from it. Every code with a case returns
 * false and any other code returns true, so the return value shows only whether the code was
 * recognised.
 */
package com.vp.speedalert;

import android.os.Bundle;
import android.os.Message;

class MessageDispatcher extends SpeedAlertService {

    public boolean dispatchMessage(Message message) {
        // Message.getData creates an empty Bundle when none was set, so data is never null here,
        // and missing keys fall back to their defaults.
        Bundle data = message.getData();
        switch (message.what) {
            case 12:
                this.setSpeedLimit(data);
                return false;
            case 18:
                this.sendSatelliteCount();
                return false;
            case 22:
                this.storePlaceLimit(data);
                return false;
            case 23:
                // Code 23 only sets the flag and reports nothing, unlike 24 and 25.
                this.recording = true;
                return false;
            // 24 clears recording before calling reportRecording. 25 calls reportRecording and leaves
            // recording unchanged.
            case 24:
                this.recording = false;
                this.reportRecording();
                return false;
            case 25:
                this.reportRecording();
                return false;
            case 27:
                // A bundle without this key yields false, so setInSection(false) is called.
                this.setInSection(data.getBoolean(StringConstants.strings[51], false));
                return false;
            case 28:
                this.sendCommand(122);
                return false;
            case 29:
                this.clearDatabase();
                return false;
            case 30:
                this.loadPresets(data);
                return false;
            case 32:
                this.playUriFromBundle(data);
                return false;
            case 33:
                this.playSoundFromBundle(data);
                return false;
            case 34:
                this.resetSpeed();
                return false;
            case 35:
                // The new object is not kept. Only the work done by its constructor takes effect.
                new SpeechSynthesizer(this.contextProvider.getContext(), this.limitLevels.shownSpeeds, this.voiceIdCallback);
                return false;
            case 36:
                this.reportBluetoothState(data);
                return false;
            case 100:
                this.handleStart(data);
                return false;
            case 101:
                this.startLocationUpdates();
                return false;
            case 102:
                this.stopLocationUpdates();
                return false;
            case 103:
                this.enableAlerts();
                return false;
            case 104:
                this.disableAlerts();
                return false;
            case 105:
                this.sendSpeedLimit();
                return false;
            case 106:
                this.changeSpeedLimit(data);
                return false;
            case 107:
                this.sendState();
                return false;
            case 108:
                this.refreshLocation();
                return false;
            case 109:
                this.setUseMiles(data);
                return false;
            case 112:
                this.applyAlertSettings(data);
                return false;
            // Codes 113 and 115 both call restoreAudio.
            case 113:
                this.restoreAudio();
                return false;
            case 114:
                this.stopSound();
                return false;
            case 115:
                this.restoreAudio();
                return false;
            case 116:
                this.disable();
                return false;
            case 117:
                this.setConnected(data);
                return false;
            case 119:
                this.selectPreset(data);
                return false;
            case 120:
                this.updateSection(data);
                return false;
            // sectionId becomes -1 when the bundle has no such key.
            case 127:
                this.sectionId = data.getLong(StringConstants.strings[71], -1L);
                return false;
            case 128:
                this.applyAudioSettings(data);
                return false;
            // Codes without a case, such as 110, 118 or 121 to 126, land here. For example,
            // what=110 returns true, while what=12 returns false after setSpeedLimit.
            default:
                return true;
        }
    }
}
