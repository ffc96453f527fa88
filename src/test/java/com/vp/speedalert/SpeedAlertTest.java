/*
 * Drives the app end to end through AppHost, which starts the main screen, sends speed fixes and
 * advances time, while Robolectric shadows stand in for media playback, audio levels, speech
 * synthesis and recognition. The sound helper registers a playable source whose playback event
 * records which player played what and when; start saves settings before the app launches, and
 * changeSettings rewrites them through the settings screen round trip. Tests then assert on button
 * colours and blink state, the played list, ringer and volume, and the files the speech engine
 * writes. Each test must call sound before the app plays that source, and start before using main.
 */
package com.vp.speedalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import vp.com.vit80.R;

/**
 * Issue 7: the limit buttons, the over-limit sound, the visual flash, the spoken limits, the
 * start/stop mode and km/h-mph, run from the app's start with AppHost as the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedAlertTest {

    /**
     * The device's default notification sound, which the app is expected to play as the over-limit
     * alert.
     */
    private static final Uri ALARM = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    /**
     * Recreated for every test in device(), so no state carries over between tests.
     */
    private AppHost host;
    private PlaceholderBaseView main;
    /** The players the app created; those that reached playback and their sources, in order. */
    private final List<MediaPlayer> created = new CopyOnWriteArrayList<>();
    /**
     * Filled only by the playback event in sound, so started, played and playedAt share one index
     * per player.
     */
    private final List<MediaPlayer> started = new ArrayList<>();
    private final List<Uri> played = new ArrayList<>();
    private final List<Long> playedAt = new ArrayList<>();

    @Before
    public void device() {
        host = new AppHost();
        // The listener fires for every player the shadow creates, so created also holds players
        // that never reach playback.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
    }

    /** A sound the device can play, this many milliseconds long. */
    private void sound(Uri uri, int millis) {
        // The second argument is the preparation delay, here zero, so a player prepares at once.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        // The event runs once playback has gone 1 ms, so only a player that really plays is
        // counted; the contains check keeps a player that reaches the offset again from being
        // counted twice, so each counted play is a distinct player.
        info.scheduleEventAtOffset(1, (player, shadow) -> {
            if (!started.contains(player)) {
                started.add(player);
                played.add(shadow.getSourceUri());
                playedAt.add(System.currentTimeMillis());
            }
        });
        // The source is keyed the same way the app's data source resolves, so the app's player
        // finds this info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app, uri), info);
    }

    /** Settings the user made earlier (recording of positions off: that is another job), then the app starts. */
    private void start(Consumer<AppSettings> change) {
        AppSettings settings = SettingsStore.loadSettings(host.app);
        // Settings are saved before host.start, so the app reads them when it launches rather than
        // through a later change.
        settings.saveSpeed = false;
        change.accept(settings);
        SettingsStore.saveSettings(host.app, settings);
        main = host.start();
        // Satellites are reported before any test sends a fix.
        host.satellites(8);
    }

    private BlinkIndicatorView button(String limit) {
        // Null slots in speedButtons are skipped, and the match is on the label text, so "90"
        // finds the button showing 90.
        for (BlinkIndicatorView button : main.viewSet.speedButtons)
            if (button != null && limit.contentEquals(button.label.getText())) return button;
        throw new AssertionError("no " + limit + " button");
    }

    /** Lets the device run (its real-time threads too) until this holds, at most about 6 s. */
    private boolean await(BooleanSupplier condition) {
        // The condition is checked before every 500 ms step, at most 120 steps, and once more at
        // the end so the result reflects the last state.
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) host.settle(500);
        return condition.getAsBoolean();
    }

    private boolean playing(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void limitButtonColoursBySpeedAndTheAlertSoundsOverTheThresholdUntilTheSpeedFalls() {
        sound(ALARM, 60_000);
        start(settings -> { });
        BlinkIndicatorView limit90 = button("90");
        limit90.performClick();
        // Settling lets the choice reach the service; choosing 90 sets the controller's threshold
        // to 95.
        host.settle(300);
        assertEquals(95, host.service.get().controller.speedLimit);

        host.fix(80);
        assertEquals(limit90.greenColor, limit90.fillColor);
        // 93 is above the labelled 90 but below the 95 threshold, which shows as orange rather
        // than alert.
        host.fix(93);
        assertEquals(limit90.orangeColor, limit90.fillColor);
        // 100 is past 95, so the button turns to type 2, blinks and the alarm starts.
        host.fix(100);
        assertEquals(2, limit90.type);
        assertNotNull("blinking", limit90.blinkTimer);
        assertTrue(await(() -> played.size() == 1));
        assertEquals(ALARM, played.get(0));
        // A 60 s sound keeps this player playing while the speed is still over the threshold.
        MediaPlayer alarm = started.get(0);
        assertTrue(playing(alarm));

        host.fix(80);
        assertEquals(limit90.greenColor, limit90.fillColor);
        // Dropping to 80 releases the alarm player (END), and the next 3 s show no new play.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        host.settle(3000);
        assertEquals(1, played.size());
    }

    /** The user opens the settings screen, changes these settings and comes back. */
    private void changeSettings(Consumer<AppSettings> change) {
        // The settings screen is started for a result; the test writes the store directly and then
        // returns RESULT_OK, so the app reloads what was saved.
        main.viewSet.settingsIcon.performClick();
        Intent settingsScreen = shadowOf(main).getNextStartedActivityForResult().intent;
        AppSettings settings = SettingsStore.loadSettings(host.app);
        change.accept(settings);
        SettingsStore.saveSettings(host.app, settings);
        shadowOf(main).receiveResult(settingsScreen, Activity.RESULT_OK, new Intent());
        host.settle(500);
    }

    @Test
    public void nTimesThreePlaysTheAlertThreeTimesOneOnceAndForNSecondsRepeatsWithinThem() {
        sound(ALARM, 500);
        start(settings -> {
            settings.repeatAlert = true;
            // Repeat mode 2 with a count of 3 plays the 500 ms sound three times and no more, as
            // the 20 s settle confirms.
            settings.repeatMode = 2;
            settings.repeatCount = 3;
            settings.repeatInterval = 1;
        });
        button("90").performClick();
        host.fix(80);
        host.fix(100);
        assertTrue(await(() -> played.size() == 3));
        host.settle(20_000);
        assertEquals(3, played.size());

        // Falling below the limit first ends the episode, so the next crossing counts as a new
        // alert.
        host.fix(80);
        changeSettings(settings -> settings.repeatCount = 1);
        host.fix(100);
        assertTrue(await(() -> played.size() == 4));
        host.settle(20_000);
        assertEquals(4, played.size());

        host.fix(80);
        changeSettings(settings -> {
            // Mode 1 repeats every repeatInterval second for repeatDuration seconds; index 4 is
            // this episode's first play, since plays 0 to 3 came before, so every later play must
            // fall within 4 s of it.
            settings.repeatMode = 1;
            settings.repeatDuration = 4;
        });
        host.fix(100);
        host.settle(50_000);
        assertTrue("repeated at the interval", played.size() >= 6);
        assertTrue("only within the 4 s", playedAt.get(playedAt.size() - 1) - playedAt.get(4) < 4000);
    }

    @Test
    public void delayHoldsTheAlertBackAndMaxVolumeRaisesRingerAndVolumeUntilItStops() {
        sound(ALARM, 60_000);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer and notification volume 2 are the user's levels that max volume must raise
        // and later restore.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
        start(settings -> {
            settings.alertDelay = true;
            settings.alertDelaySeconds = 1;
            settings.alarmAnnounceMaxVolume = true;
        });
        button("90").performClick();
        host.fix(100);
        host.fix(101);
        host.settle(2000);
        // Two seconds of settling after the first fixes over the limit create no player while the
        // 1 s delay holds the alert back.
        assertTrue("nothing before the delay", created.isEmpty());
        // A real second passes before the next fix, so the delay has also elapsed by wall-clock
        // time.
        sleep(1000);
        host.fix(102);
        assertTrue(await(() -> played.size() == 1));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        host.fix(80);
        // Once the speed falls, the raised ringer and volume return to silent and 2.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void aDeletedSoundReleasesItsPlayerAndPutsTheRaisedRingerAndVolumeBack() {
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
        start(settings -> {
            // No media info is registered for this file, so the player the app creates never
            // plays.
            settings.alarmSoundUri = Uri.fromFile(new File(host.app.getFilesDir(), "deleted.mp3")).toString();
            settings.alarmAnnounceMaxVolume = true;
        });
        button("90").performClick();
        host.fix(100);
        assertTrue(await(() -> !created.isEmpty()));
        // This uses AppHost's own wait, which polls until the failed player has been released.
        assertTrue(host.await(() -> shadowOf(created.get(0)).getState() == ShadowMediaPlayer.State.END));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void silentSoundWithTheVisualFlagFlashesTheButtonAndPlaysNothing() {
        start(settings -> {
            // With "." as the sound and visualAlert on, the alert shows as flashes and creates no
            // player.
            settings.alarmSoundUri = ".";
            settings.visualAlert = true;
            settings.repeatInterval = 2;
        });
        BlinkIndicatorView limit90 = button("90");
        limit90.performClick();
        host.fix(100);
        assertNotNull("over the threshold it blinks", limit90.blinkTimer);
        // The first blink stops, then the repeat interval flashes it again, and it ends on the red
        // fill.
        assertTrue(await(() -> limit90.blinkTimer == null));
        assertTrue("the flash blinks it again", await(() -> limit90.blinkTimer != null));
        assertTrue(await(() -> limit90.blinkTimer == null));
        assertEquals(limit90.redColor, limit90.fillColor);
        assertTrue(created.isEmpty());
    }

    /** The device's speech engine comes up with this voice and completes each file it is asked to write. */
    private File speechEngineReady(Locale locale) {
        // The app has already created its engine by now; the shadow is told to report success for
        // every synthesizeToFile.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // The voice is set before onInit, so the app sees this locale when it handles
        // initialisation.
        tts.setVoice(new Voice(locale.toLanguageTag(), locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Locale.US gives "US-en", the folder where the app is expected to write one file per
        // spoken number.
        return new File(host.app.getFilesDir(), locale.getCountry() + "-" + locale.getLanguage());
    }

    /** The words the device's speech recognizer hears after a tap on the microphone bar. */
    private void say(String words) {
        // Tapping the bar starts recognition; the recognizer then reports readiness and, after a
        // second, one result holding the words.
        main.viewSet.voiceButton.performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        host.settle(1000);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        recognizer.triggerOnResults(results);
        host.settle(500);
    }

    private void startWithRecognizer() {
        ComponentName recognizer = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        // Registering a service that answers the recognition interface lets the app find a speech
        // recognizer on the device.
        shadowOf(host.app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(host.app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        start(settings -> { });
    }

    @Test
    public void choosingALimitWithSpokenLimitsOnPlaysTheSynthesizedFileForThatNumber() {
        startWithRecognizer();
        File voice = speechEngineReady(Locale.US);
        File ninety = new File(voice, "90");
        // A non-empty file means synthesis of the number 90 finished before it is registered as a
        // playable sound.
        assertTrue(await(() -> ninety.length() > 0));
        sound(Uri.fromFile(ninety), 800);

        say("90");
        // The spoken "90" chooses the same limit as the button, with the threshold at 95.
        assertEquals(95, host.service.get().controller.speedLimit);
        assertTrue(await(() -> played.size() == 1));
        assertEquals(Uri.fromFile(ninety), played.get(0));
    }

    @Test
    public void spokenNumbersAreMadeForEveryLimitAndRemadeForTheNewVoiceOnALocaleChange() {
        startWithRecognizer();
        File english = speechEngineReady(Locale.US);
        // One file is expected for every limit the app offers, each waited for in turn.
        for (String number : new String[] {"1224", "760", "130", "110", "90", "80", "70", "50", "30", "10"})
            assertTrue(number, await(() -> new File(english, number).length() > 0));

        // A locale change makes the app create a new engine, whose files go under "FR-fr" while
        // the English folder is deleted.
        host.app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        host.settle(500);
        File french = speechEngineReady(Locale.FRANCE);
        assertTrue(await(() -> new File(french, "70").length() > 0));
        assertFalse(english.exists());

        sound(Uri.fromFile(new File(french, "70")), 800);
        say("70");
        assertTrue(await(() -> played.size() == 1));
        assertEquals(Uri.fromFile(new File(french, "70")), played.get(0));
    }

    @Test
    public void inStartStopModeNothingAlertsUntilStartIsPressed() {
        sound(ALARM, 60_000);
        start(settings -> {
            // Start/stop mode shows a START button and holds every alert until it is pressed.
            settings.startStopButton = true;
        });
        View startStop = main.viewSet.startButton;
        assertEquals(View.VISIBLE, startStop.getVisibility());
        assertEquals(host.app.getString(R.string.START), main.viewSet.startButton.getText().toString());
        BlinkIndicatorView limit90 = button("90");
        limit90.performClick();
        host.fix(100);
        assertEquals("100", host.speedShown());
        host.settle(2000);
        assertTrue(created.isEmpty());
        // recordView stays hidden until start is pressed, appears while running and hides again on
        // stop.
        assertNotEquals(View.VISIBLE, main.viewSet.recordView.getVisibility());

        startStop.performClick();
        host.settle(500);
        assertEquals(host.app.getString(R.string.STOP), main.viewSet.startButton.getText().toString());
        host.fix(101);
        assertEquals(2, limit90.type);
        assertTrue(await(() -> played.size() == 1));
        assertEquals(View.VISIBLE, main.viewSet.recordView.getVisibility());

        startStop.performClick();
        host.settle(500);
        assertEquals(host.app.getString(R.string.START), main.viewSet.startButton.getText().toString());
        assertNotEquals(View.VISIBLE, main.viewSet.recordView.getVisibility());
        // Stopping releases or stops the playing alarm, and further fixes over the limit start
        // nothing new.
        assertTrue(created.stream().noneMatch(this::playing));
        host.fix(101);
        host.settle(2000);
        assertEquals(1, played.size());
        assertTrue(created.stream().noneMatch(this::playing));
    }

    @Test
    public void mphFromTheSettingsShowsMilesPerHourAndTheChosenButtonStillColoursBySpeed() {
        start(settings -> { });
        button("90").performClick();
        host.fix(100);
        assertEquals("100", host.speedShown());
        assertTrue(host.texts().contains(host.app.getString(R.string.Kmh)));

        changeSettings(settings -> settings.useMph = true);
        assertTrue(host.texts().contains(host.app.getString(R.string.Mph)));
        // Fixes are in km/h: 80.4672 / 1.609344 = 50 mph, and 160.9344 gives 100.
        host.fix(80.4672);
        assertEquals("50", host.speedShown());
        BlinkIndicatorView limit90 = button("90");
        assertEquals(limit90.greenColor, limit90.fillColor);
        host.fix(160.9344);
        assertEquals("100", host.speedShown());
        for (BlinkIndicatorView button : main.viewSet.speedButtons)
            if (button != null) assertEquals(button == limit90 ? 2 : 0, button.type);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so the test fails instead of going on before the
            // second is over.
            throw new RuntimeException(e);
        }
    }
}
