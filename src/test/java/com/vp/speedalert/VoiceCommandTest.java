/*
 * Checks voice commands on the main screen with Robolectric's speech recognizer shadow. start()
 * prepares the device and settings and opens the screen, tapAndListen() taps the microphone bar
 * and signals readiness, and hear() delivers a phrase as results. Outcomes are read from the
 * service controller's speed limit, from toasts and from the progress bar. Every phrase goes
 * through its own tap, and the latest recognizer is the one driven.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import vp.com.vit80.R;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest {

    private AppHost host;
    private PlaceholderBaseView main;

    /** The device has a speech recognizer; voice commands are on or off and a 100 limit (alert at 105) is added. */
    private void start(boolean voiceCommands) {
        host = new AppHost();
        // Registering a service with the RecognitionService.SERVICE_INTERFACE filter makes a query
        // for that interface find one recognizer on the device.
        ComponentName recognizer = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        ShadowPackageManager packages = shadowOf(host.app.getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.voiceCommands = voiceCommands;
        // Slot 8 of both arrays is overwritten, and the settings are saved before the screen is
        // started.
        settings.shownSpeeds[8] = 100;
        settings.alertSpeeds[8] = 105;
        SettingsStore.saveSettings(host.app, settings);
        main = host.start();
        host.satellites(8);
        host.fix(50);
    }

    /** A tap on the microphone bar; the device's recognizer gets ready to hear and the wait goes on. */
    private ShadowSpeechRecognizer tapAndListen() {
        main.viewSet.voiceButton.performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        // After this wait the first test expects the listening progress to be above 0.
        host.settle(2000);
        return recognizer;
    }

    /** The words the recognizer heard, delivered as its results. */
    private void hear(ShadowSpeechRecognizer recognizer, String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        recognizer.triggerOnResults(results);
        host.settle(500);
    }

    /** The alert threshold the service now watches. */
    private int serviceThreshold() {
        // Read straight from the running service's controller rather than from a reply message.
        return host.service.get().controller.speedLimit;
    }

    @Test
    public void tapOnTheMicrophoneListensAndASpokenLimitSelectsIt() {
        start(true);
        assertEquals(View.VISIBLE, main.viewSet.voiceButton.getVisibility());
        ShadowSpeechRecognizer recognizer = tapAndListen();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
        assertTrue(host.texts().contains(host.app.getString(R.string.SPEAK)));
        assertEquals(View.VISIBLE, main.viewSet.speakProgress.getVisibility());
        assertTrue(main.viewSet.speakProgress.getProgress() > 0);

        // Speaking limite 90 leaves the service watching 95, not 90, and the finished hearing
        // hides the progress bar.
        hear(recognizer, "limite 90");
        assertEquals(95, serviceThreshold());
        assertEquals(View.GONE, main.viewSet.speakProgress.getVisibility());
    }

    @Test
    public void keywordsUnknownWordsAndRecognizerErrors() {
        start(true);
        // Each round taps again before hearing. After sans the threshold is 105, the alert speed
        // of the 100 entry set in start().
        hear(tapAndListen(), "sans");
        assertEquals(105, serviceThreshold());

        // An unknown word leaves the threshold at 105 and shows the Vit_Erreur_Param text as a
        // toast.
        hear(tapAndListen(), "bonjour");
        assertEquals(105, serviceThreshold());
        assertEquals(host.app.getString(R.string.Vit_Erreur_Param), ShadowToast.getTextOfLatestToast());

        // A network error from the recognizer shows the Rec_Erreur_Network toast and changes no
        // threshold.
        tapAndListen().triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        host.settle(500);
        assertEquals(host.app.getString(R.string.Rec_Erreur_Network), ShadowToast.getTextOfLatestToast());
        assertEquals(105, serviceThreshold());
    }

    @Test
    public void voiceCommandsOffHideTheMicrophoneBar() {
        start(false);
        // assertNotEquals accepts both GONE and INVISIBLE for the hidden bar.
        assertNotEquals(View.VISIBLE, main.viewSet.voiceButton.getVisibility());
    }
}
