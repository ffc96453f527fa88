/*
 * Robolectric tests of where the app sends its alert sound and its microphone when a Bluetooth
 * headset is bonded. Each test first calls device, which builds a fresh AppHost with a shadowed
 * adapter, a headset profile and saved settings. Only then does the test start the app, because
 * the settings are read at start. overLimit drives the app into an over-limit alert and waits for
 * the playback worker, after which the tests read the AudioManager and the shadowed
 * MediaPlaybackController player. The last two tests open the settings screen from the main
 * screen's icon and work its volume bars and its Bluetooth switch.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.speech.RecognitionService;
import android.view.ViewGroup;
import android.widget.SeekBar;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import vp.com.vit80.R;

@RunWith(RobolectricTestRunner.class)
public class BluetoothAudioTest {

    /**
     * Both fields are set by device, so every test calls it before anything else.
     */
    private AppHost host;
    private AudioManager audio;

    /** Bluetooth on, a bonded headset (connected or not), Bluetooth use and the Bluetooth alarm switched on. */
    private void device(boolean headsetConnected) {
        host = new AppHost();
        audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // The adapter comes from the BluetoothManager of the same application the app runs in, so
        // the shadow state set here is what the app sees.
        BluetoothAdapter adapter = ((BluetoothManager) host.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headsetDevice = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(headsetDevice));
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        // When the headset is not connected, the proxy still exists, so the app finds a headset
        // profile with an empty list of connected devices.
        if (headsetConnected) shadowOf(headset).addConnectedDevice(headsetDevice);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
        // The profile connection state is set apart from the proxy's device list, and both are set
        // here so that the two agree.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET,
                headsetConnected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
        // The settings are loaded, changed and saved before host.start, since start reads them;
        // all other fields keep their stored or default values.
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.useBluetooth = true;
        settings.bluetoothAlarm = true;
        SettingsStore.saveSettings(host.app, settings);
    }

    /** Starts the app and drives past the default 80 limit (alert at 85). */
    private void overLimit() {
        host.start();
        host.satellites(8);
        host.fix(60);
        // Turning SCO off between the two fixes means the later check that SCO is on can only pass
        // if the alert itself reopened the link.
        audio.setBluetoothScoOn(false); // the headset dropped the SCO link the settings opened
        // 100 km/h is above the alert speed of 85, so this fix raises the alert; the fix at 60
        // before it stays below.
        host.fix(100);
        try {
            // The alert's playback is set up on this worker thread; joining it, for at most 10 s,
            // makes the audio state final before the asserts read it.
            MediaPlaybackController.worker.join(10_000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Lets the main-looper work posted by the worker run.
        host.settle(200);
    }

    @Test
    public void overLimitAlertGoesToTheConnectedHeadsetOverSco() {
        device(true);
        overLimit();
        assertTrue(audio.isBluetoothScoOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        // 6 is the hidden AudioSystem.STREAM_BLUETOOTH_SCO: the voice-call stream carried over SCO.
        assertEquals(6, shadowOf(MediaPlaybackController.player).getTheAudioStreamType());
    }

    @Test
    public void overLimitAlertWithNoHeadsetConnectedPlaysOnTheSpeaker() {
        device(false);
        overLimit();
        // With no headset connected, the alert falls back to the loudspeaker in normal mode on the
        // notification stream, and SCO stays off.
        assertTrue(audio.isSpeakerphoneOn());
        assertFalse(audio.isBluetoothScoOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertEquals(AudioManager.STREAM_NOTIFICATION, shadowOf(MediaPlaybackController.player).getTheAudioStreamType());
    }

    @Test
    public void voiceCommandsListenThroughTheConnectedHeadset() {
        device(true);
        ComponentName recognizer = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        // Gives the shadowed package manager a service that answers the speech RecognitionService
        // interface, so a recogniser can be resolved when the voice button is used.
        shadowOf(host.app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(host.app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        PlaceholderBaseView main = host.start();
        audio.setBluetoothScoOn(false); // the headset dropped the SCO link the settings opened
        // The voice button must itself reopen SCO and switch to in-call mode for the asserts below
        // to pass.
        main.viewSet.voiceButton.performClick();
        assertTrue(audio.isBluetoothScoOn());
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
    }

    @Test
    public void volumesThatCannotBeHeardAreRefusedInTheSettings() {
        device(false);
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.bluetoothAlarmVolumeOn = true; // the Bluetooth alarm volume setting, whose bar the Bluetooth section shows
        settings.alarmAnnounceVolumeOn = true; // the alarm volume setting, whose bar the sound section shows
        SettingsStore.saveSettings(host.app, settings);
        PlaceholderBaseView main = host.start();
        main.viewSet.settingsIcon.performClick();
        // The settings icon asks to start the settings activity for a result; Robolectric only
        // records that intent, so the activity is built here from it.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        AppBase screen = Robolectric.buildActivity(AppBase.class, opened).setup().get();
        host.settle(500);

        SeekBar bluetoothVolume = screen.findViewById(R.id.sbraw);
        // With no headset connected, the bar refuses 40: a toast shows R.string.btNonConnecte and
        // the bar goes back to 100.
        move(bluetoothVolume, 40);
        assertEquals(host.app.getString(R.string.btNonConnecte), ShadowToast.getTextOfLatestToast());
        assertEquals(100, bluetoothVolume.getProgress());

        // Once A2DP is on, the alarm volume bar is refused too, now with the R.string.btuse toast,
        // and it also returns to 100.
        audio.setBluetoothA2dpOn(true); // a car kit now plays over A2DP
        SeekBar alarmVolume = screen.findViewById(R.id.saaw);
        move(alarmVolume, 40);
        assertEquals(host.app.getString(R.string.btuse), ShadowToast.getTextOfLatestToast());
        assertEquals(100, alarmVolume.getProgress());
    }

    @Test
    public void bluetoothAllowedFromTheSettingsOpensNoScoLinkWhenNothingIsToGoOverIt() {
        device(true);
        AppSettings settings = SettingsStore.loadSettings(host.app);
        settings.bluetoothAlarm = settings.bluetoothSpeedAnnounce = false; // no alarm over the headset
        settings.voiceCommands = settings.bluetoothVoiceCommand = false; // no voice commands; limits spoken, but on the phone
        SettingsStore.saveSettings(host.app, settings);
        // BLUETOOTH_CONNECT is denied at start, so the Bluetooth switch below goes through the
        // app's dialog to its system settings page instead of taking effect at once.
        shadowOf(host.app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PlaceholderBaseView main = host.start();
        // These two checks confirm that the saved settings reached the service's controller before
        // the settings screen is opened.
        assertFalse(host.service.get().controller.bluetoothVoice); // the main screen's own settings message
        assertTrue(host.service.get().controller.speakLimits);
        main.viewSet.settingsIcon.performClick();
        AppBase screen = Robolectric.buildActivity(AppBase.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        host.settle(500);

        screen.findViewById(R.id.sbu).performClick(); // Bluetooth on: the app's dialog leads to its system settings
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent appSettings = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The permission is granted while the system settings page is open; the cancelled result
        // then returns control to the settings screen.
        shadowOf(host.app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(screen).receiveResult(appSettings, Activity.RESULT_CANCELED, null);
        host.settle(500);
        // Bluetooth is now allowed, but nothing is set to go over the headset, so no SCO link is
        // opened.
        assertFalse(audio.isBluetoothScoOn());
    }

    /** Opens the settings section that holds the bar (a tap on its title), then drags the bar. */
    private void move(SeekBar bar, int progress) {
        ((ViewGroup) bar.getParent().getParent()).getChildAt(0).performClick();
        // The section takes time to expand; the bar is asserted shown so that a collapsed section
        // cannot swallow the change unnoticed.
        host.settle(200);
        assertTrue(bar.isShown());
        // setProgress stands in for a drag; the 500 ms settle lets the refusal, the toast and the
        // reset to 100 run before the caller checks them.
        bar.setProgress(progress);
        host.settle(500);
    }
}
