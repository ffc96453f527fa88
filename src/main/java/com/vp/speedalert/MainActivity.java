/*
 * The main screen's controller. It answers UI, speech, dialog and ad callbacks and talks to
 * TrackerService through Messenger messages identified by integer codes. Startup runs on a
 * background thread that polls hasPurchase and isPremium for a bounded time, binds the service and
 * resends 28 until handleMessage sees 122 or the wait runs out, and then sends the current
 * settings. Service replies are dispatched in handleMessage. Clicks, recognition results and ad
 * events update the views held in viewSet and, where needed, send messages back. Callbacks that
 * may arrive off the UI thread post their view work through runOnUiThread.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

class MainActivity extends SpeedActivity implements ActivityCallbacks, MainScreenHost {

    // Helper used by startStartupThread to run startup work off the UI thread
    private void runStartupSequence() {
        showAdsIfNeeded();
        // Polls hasPurchase at most 20 times, 50 ms apart, which is about one second. It stops
        // early once hasPurchase returns true, and running out of tries is not treated as an
        // error.
        int attempt = 0;
        do {
            if (attempt++ >= 20 || hasPurchase()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (Exception eden) {
            }
        } while (true);

        // Then polls isPremium at most 10 times, 100 ms apart, which is again about one second.
        attempt = 0;
        do {
            if (attempt++ >= 10 || isPremium()) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (Exception eden) {
            }
        } while (true);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }
        // bindService returns before onBind has set clientMessenger, so 28 is resent in the loop
        // below instead of being sent once.
        Intent intent = new Intent(this, TrackerService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Wait in this thread to get a result or for 6 seconds max
        attempt = 0;
        while (true) {
            try {
                // 60 tries at about 100 ms each give the 6 second limit. Message 28 is resent on
                // every try until serviceAnswered becomes true.
                if (attempt++ >= 60) {
                    break;
                }
                sendMessage(28);

                Thread.sleep(100);
                if (serviceAnswered != false) {
                    break;
                }
            } catch (Exception eden) {

            }
        }
        // Everything below is sent whether or not the wait above saw serviceAnswered.
        sendMessage(1);
        Bundle data = new Bundle();
        // The flag sent with 117 is always the inverse of startStopButton, the same as in onRelease.
        data.putBoolean(StringConstants.strings[51], !settingsState.startStopButton);
        sendToService(117, data);
        if (settingsState.keepGpsOn != false) {
            sendMessage(101);
        }
        // 108 is sent once if either keepGpsOn or trackingStarted is set.
        if ((settingsState.keepGpsOn != false) || (trackingStarted != false)) {
            sendMessage(108);
        }
        if (settingsState.startStopButton == false) {
            sendMessage(103);
        }
        // Sends 23 while recording, otherwise 24. onRecordToggle sends the same pair after toggling.
        int recordMessage = settingsState.saveSpeed ? 23 : 24;
        sendMessage(recordMessage);
        // Settings, the voice flag and preferences go out after the state messages above.
        sendSettings();
        sendVoiceFlag();
        sendPreferences();
        // 105 is sent only while no speed limit is selected, that is while speedLimit is 0.
        if (speedLimit == 0) {
            sendMessage(105);
        }
    }

    /**
     * Cancels any pending retry before loading, so the delay scheduled by onAdFailedToLoad does
     * not start a second load on top of this one.
     */
    @Override
    public void loadAdNow() {
        stopAdRetryTimer();
        loadAd(this);
    }

    /**
     * Unlike onGpsDialogCancel, this does not dismiss currentDialog; it only drops the reference.
     * A failing toggleCheck is swallowed, so finish still runs.
     */
    @Override
    public void onGpsDialogCancelled() {
        try {
            toggleCheck();
        } catch (Exception ex) {
        }
        currentDialog = null;
        finish();
    }

    @Override
    public Activity getActivity()
    {
        return null;
    }

    /**
     * Posts the UI update and starts the speak timer; onSpeakTimerTick stops that timer after 100
     * ticks.
     */
    @Override
    public void onReadyForSpeech()
    {
        runOnUiThread(new ActionRunnable(this));
        startSpeakTimer(this);
    }

    /**
     * MobileAds is initialised only when the layout has an ad view. The license refresh is
     * attempted only while the license is valid.
     */
    @Override
    public void onCalibrateDone()
    {
        if (viewSet.adView != null)
        {
            MobileAds.initialize(this);
        }
        runOnUiThread(new RunnableDelegate(this));
        if (AppUtils.isLicenseValid(this))
        {
            AppUtils.refreshLicenseIfNeeded(this);
        }
    }

    @Override
    public void resumeAd()
    {
        AdView adView = viewSet.adView;
        if (adView != null)
        {
            // Runs only when an ad view exists. The layout shows the ad again only while a
            // result is awaited.
            active = true;
            adView.resume();
            if (waitingResult)
            {
                addLayoutListener(this);
                layoutController.setShowAd(true);
                layoutController.applyConfiguration(this, landscape);
            }
            stopAdResumeTimer();
        }
    }

    @Override
    public void resetVoiceButtonAfterError()
    {
        // Same reset as resetVoiceButton: the voice button turns blue and both prompt labels are
        // set to GONE, so they take no space.
        viewSet.voiceButton.setBackgroundColor(0xFF002AA1);
        viewSet.primaryLabel.setVisibility(View.GONE);
        viewSet.secondaryLabel.setVisibility(View.GONE);
    }

    /**
     * active is cleared and the ad is paused only when an ad view exists. applyConfiguration runs
     * in both cases, so the layout is always refreshed.
     */
    @Override
    public void pauseAd()
    {
        if (viewSet.adView != null)
        {
            active = false;
            addLayoutListener(this);
            layoutController.setShowAd(false);
            viewSet.adView.pause();
            stopAdPauseTimer();
        }
        layoutController.applyConfiguration(this, landscape);
    }

    @Override
    public void stopSpeechListening() {
        // Reading the field into a local keeps the null check and the call on the same object even
        // if recognizer is replaced meanwhile. Errors from stopListening are ignored.
        SpeechRecognizer recognizer = this.recognizer;
        if (recognizer != null) {
            try {
                recognizer.stopListening();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onVoiceClick()
    {
        onVoiceToggle(this);
    }

    @Override
    public void onGpsOffDialogOk()
    {
        // Unlike onGpsDialogOk, this neither toggles the check nor finishes the activity.
        // currentDialog must be non-null.
        launchIntent(300);
        currentDialog.dismiss();
        currentDialog = null;
    }

    /**
     * timerTicks runs from 1 to 100 on successive calls, and each of those calls posts
     * HideRunnable. On the call that reaches 101 the timer is stopped and, if a recognizer exists,
     * JoinRunnable is posted. timerTicks is also the value shown by updateSpeakProgress.
     */
    @Override
    public void onSpeakTimerTick()
    {
        if (++timerTicks < 101)
        {
            runOnUiThread(new HideRunnable(this));
            return;
        }
        stopSpeakTimer();
        if (recognizer != null)
        {
            try
            {
                runOnUiThread(new JoinRunnable(this));
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * currentDialog must be non-null. The check is toggled and the dialog dismissed and cleared
     * before the activity finishes.
     */
    @Override
    public void onGpsDialogCancel()
    {
        toggleCheck();
        currentDialog.dismiss();
        currentDialog = null;
        finish();
    }

    /**
     * The ad is resumed only while both active and visible are true, otherwise paused. The
     * non-short-circuit & gives the same result as && for booleans.
     */
    @Override
    public void onRefresh()
    {
        stopAdRetryTimer();
        if (viewSet.adView != null) {
            loadAd(this);
            if (active & visible) {
                viewSet.adView.resume();
            } else {
                viewSet.adView.pause();
            }
        }
    }

    /**
     * The message is always shown as a toast. When voice reminders are on and TTS exists, it is
     * also spoken; if TTS is not ready yet, a second toast reports the initialisation error
     * instead.
     */
    @Override
    public void onSpeak(String message)
    {
        if (settingsState.voiceReminder && tts != null) {
            if (ttsReady) {
                speak(this, message);
            } else {
                Toast.makeText(this, resources.getString(vp.com.vit80.R.string.Voix_Erreur_Initialisation), Toast.LENGTH_SHORT).show();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same speak-or-toast logic as onSpeak, applied to the Vit_Erreur_Param string.
     */
    @Override
    public void showSpeedNotRecognized()
    {
        String message = resources.getString(vp.com.vit80.R.string.Vit_Erreur_Param);
        if (settingsState.voiceReminder && tts != null) {
            if (ttsReady) {
                speak(this, message);
            } else {
                Toast.makeText(this, resources.getString(vp.com.vit80.R.string.Voix_Erreur_Initialisation), Toast.LENGTH_SHORT).show();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDialogClosed()
    {
        currentDialog = null;
    }

    /**
     * Requests the permission named by entry 208 of StringConstants.strings, using request code
     * 500.
     */
    @Override
    public void onLocationDialogDismissed() {
        requestPermissionsInternal(this, this, new String[]{StringConstants.strings[208]}, 500, false);
    }

    /**
     * launchIntent(400) is called before the dialog is dismissed and the activity finishes.
     * currentDialog must be non-null.
     */
    @Override
    public void onGpsDialogOk()
    {
        toggleCheck();
        launchIntent(400);
        currentDialog.dismiss();
        currentDialog = null;
        finish();
    }

    /**
     * Removes the passed listener first so the work runs once per registration. It then refreshes
     * size, visibility and layout, and redraws the chart only in speed-bar mode and only when a
     * chart exists.
     */
    @Override
    public void onValueRowLayout(ViewTreeObserver.OnGlobalLayoutListener callback)
    {
        viewSet.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(callback);
        updateLayoutSize();
        layoutController.updateVisibility();
        layoutController.relayout();
        if (speedBarMode)
        {
            ChartView chart = viewSet.chart;
            if (chart != null)
            {
                chart.updateChart();
            }
        }
    }

    /**
     * Drops the Messenger created in onBind.
     */
    @Override
    public void onServiceLost()
    {
        clientMessenger = null;
    }

    @Override
    public void resetVoiceButton()
    {
        viewSet.voiceButton.setBackgroundColor(0xFF002AA1);
        viewSet.primaryLabel.setVisibility(View.GONE);
        viewSet.secondaryLabel.setVisibility(View.GONE);
    }

    /**
     * Wraps the binder in a Messenger and sends 1 with replyTo set to serviceMessenger, so replies
     * such as 122 can reach handleMessage. A RemoteException on that send is ignored, and 10001,
     * 107 and 18 follow regardless.
     */
    @Override
    public void onBind(IBinder service) {
        clientMessenger = new Messenger(service);
        try {
            Message msg = Message.obtain(null, 1);
            msg.replyTo = serviceMessenger;
            clientMessenger.send(msg);
        } catch (RemoteException e) {
        }
        sendMessage(10001);
        sendMessage(107);
        sendMessage(18);
    }

    @Override
    public void onResumeAdTimer() {
        runOnUiThread(new EnterRunnable(this));
    }

    /**
     * Returns false for every listed code, including 15, which does nothing. Returns true for
     * unlisted codes and when a handler throws. Codes 12 and 125 share applyColorMode.
     */
    @Override
    public boolean handleMessage(Message message) {
        try {
            Bundle data = message.getData();
            switch (message.what) {
                case 10:
                    showTrackingStarted();
                    break;
                case 11:
                    showTrackingStopped(this);
                    break;
                case 12:
                    applyColorMode(data);
                    break;
                case 13:
                    restoreLevel(data);
                    break;
                case 14:
                    onSpeedUpdate(this, data);
                    break;
                case 15:
                    break;
                case 16:
                    onTrackingState(this, data);
                    break;
                case 17:
                    sendConfigState();
                    break;
                case 19:
                    updateSatellites(data);
                    break;
                case 20:
                    updateStatusText(data);
                    break;
                case 21:
                    flashSelectedButton();
                    break;
                case 119:
                    applySavedIndex(data);
                    break;
                case 121:
                    restoreGauge(data);
                    break;
                case 122:
                    // Answer to 28: ends the wait loop in runStartupSequence.
                    serviceAnswered = true;
                    break;
                case 123:
                    openSettings();
                    break;
                case 125:
                    applyColorMode(data);
                    break;
                case 126:
                    restoreSpeedBarMode(data);
                    break;
                default:
                    return true;
            }
            return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Tapping the already selected button does nothing. Otherwise the new button's Integer tag
     * indexes alertSpeeds and shownSpeeds. If that lookup fails on the in-memory settings, the
     * stored settings are reloaded and the index is clamped to the last valid entry: tag 7 with 5
     * stored speeds uses index 4. If either array is empty the index becomes -1 and the selection
     * is reset.
     */
    @Override
    public void clBouton(View vueBouton) {
        if (vueBouton == blinkView) {
            return;
        }

        blinkView = (BlinkIndicatorView)vueBouton;
        resetGauge();
        blinkView.setType(1);
        speedAbove = false;
        speedBetween = false;
        speedBelow = false;
        int indice = (int) blinkView.getTag();
        try {
            speedLimit = settingsState.alertSpeeds[indice];
            selectedSpeed = settingsState.shownSpeeds[indice];
        } catch (Exception e) {
            AppSettings settings = SettingsStore.loadSettings(this);
            if (settings.alertSpeeds.length <= indice) {
                indice = settings.alertSpeeds.length - 1;
            }
            if (settings.shownSpeeds.length <= indice) {
                indice = settings.shownSpeeds.length - 1;
            }
            if (indice < 0) {
                resetSelection(this);
                return;
            }
            try {
                speedLimit = settings.alertSpeeds[indice];
                selectedSpeed = settings.shownSpeeds[indice];
            } catch (Exception ex) {
                resetSelection(this);
                return;
            }
        }
        // sendLevel runs on every successful selection. The speed is sent with 22, followed by
        // 108, only while saveSpeed is on.
        setSpeedState();
        sendLevel();
        if (settingsState.saveSpeed) {
            Bundle data = new Bundle();
            data.putInt(StringConstants.strings[51], selectedSpeed);
            sendToService(22, data);
            sendMessage(108);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAdLoaded() {
        // Set even when inactive, so resumeAd can start recognition later.
        waitingResult = true;
        if (active) {
            runOnUiThread(this::onRecognizerStart);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * currentDialog must be non-null. With the start/stop button enabled, tracking stops.
     * Otherwise the active location is shown, and the extra and record views are hidden but keep
     * their space (INVISIBLE).
     */
    @Override
    public void onGpsOffDialogCancel() {
        currentDialog.dismiss();
        currentDialog = null;
        if (settingsState.startStopButton != false) {
            stopTracking(this);
        } else {
            showActiveLocation(this);
            viewSet.extraButton.setVisibility(View.INVISIBLE);
            viewSet.recordView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each match is lowercased and split on entry 1 of StringConstants.strings. parseSpokenSpeed
     * is tried at each word position, and the first positive speed ends the search and goes to
     * selectBySpeed. TaskRunner is posted when no speed is found, including for an empty list. The
     * finally block runs on every path, including the early returns, so StartTask is always posted
     * and destroySpeech is sometimes called twice.
     */
    @Override
    public void onSpeechResults(Bundle results) {
        try {
            stopSpeakTimer();
            ArrayList<String> matches = results.getStringArrayList(StringConstants.strings[209]);
            if (matches == null) {
                destroySpeech();
                return;
            }
            if (matches.size() > 0) {
                int speed = -1;
                for (int i = 0; i < matches.size(); i++) {
                    String phrase = matches.get(i).toLowerCase();
                    String[] words = phrase.split(StringConstants.strings[1]);
                    for (int j = 0; j < words.length; j++) {
                        speed = parseSpokenSpeed(words, j);
                        if (speed > 0) {
                            break;
                        }
                    }
                    if (speed > 0) {
                        if (!selectBySpeed(speed)) {
                            destroySpeech();
                        }
                        return;
                    }
                }
            }
            runOnUiThread(new TaskRunner(this));
        } finally {
            runOnUiThread(new StartTask(this));
            destroySpeech();
        }
    }

    /**
     * The flag sent with 117 is the new tracking state: false when stopping, true when starting.
     */
    @Override
    public void onStartStopClick() {
        Bundle data = new Bundle();
        if (trackingStarted != false) {
            stopTracking(this);
            data.putBoolean(StringConstants.strings[51], false);
            if (settingsState.keepGpsOn == false) {
                // With keepGpsOn off, the satellite count is shown as 0.
                String satelliteText = String.format(resources.getString(vp.com.vit80.R.string.Satellite), 0);
                viewSet.statusText.setText(satelliteText);
            }
        } else {
            waitAndStart(this);
            data.putBoolean(StringConstants.strings[51], true);
        }
        sendToService(117, data);
    }

    @Override
    public void onPauseAdTimer()
    {
        runOnUiThread(new UpdateTask(this));
    }

    @Override
    public void onRetryAdTimer()
    {
        runOnUiThread(new SwitchRunnable(this));
    }

    @Override
    public void openLocationSettings()
    {
        launchIntent(500);
    }

    @Override
    public void showSpeakPrompt()
    {
        viewSet.primaryLabel.setText(resources.getString(vp.com.vit80.R.string.SPEAK));
        viewSet.secondaryLabel.setText(resources.getString(vp.com.vit80.R.string.SPEAK));
        viewSet.speakProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetSelectedButton()
    {
        blinkView.setType(1);
    }

    /**
     * Starts AppBase for result code 200, passing the service Messenger and whether speech
     * recognition is available. If the availability check throws, recognition counts as
     * unavailable.
     */
    @Override
    public void onReset() {
        Intent intent = new Intent(this, AppBase.class);
        intent.putExtra(StringConstants.strings[59], clientMessenger);
        boolean available = false;
        try {
            available = SpeechRecognizer.isRecognitionAvailable(this);
        } catch (Exception e) {
        }
        intent.putExtra(StringConstants.strings[33], available);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onColorChange(View childView, int color) {
        runOnUiThread(new BackgroundColorTask(childView, color));
    }

    @Override
    public void onHudToggle() {
        // Flips hudMode in place and passes the new value.
        layoutController.mirrorView(settingsState.hudMode ^= true);
    }

    @Override
    public void onReady() {
        applySettings(settingsState, settingsState, true, this, null);
        AdView adView = viewSet.adView;
        if (adView != null)
        {
            if (active & visible) {
                adView.resume();
            } else {
                adView.pause();
            }
        }
    }

    /**
     * Codes 0 and 2 retry after 5 s while the old retryAttempts value is 5 or less, then after 20
     * s. Code 3 uses errorCount for the same pattern, with 15 s then 60 s. Other codes are not
     * retried. Clearing waitingResult stops resumeAd from re-showing the ad.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            case 0:
            case 2:
                int delay = retryAttempts++ > 5 ? 20000 : 5000;
                scheduleRetry(this, delay);
                break;
            case 3:
                delay = errorCount++ > 5 ? 60 * 1000 : 15 * 1000;
                scheduleRetry(this, delay);
                break;
            default:
                break;
        }
        waitingResult = false;
    }

    /**
     * Flips saveSpeed, redraws the record view and persists the settings before telling the
     * service with 23 or 24.
     */
    @Override
    public void onRecordToggle() {
        viewSet.recordView.setRecord(settingsState.saveSpeed ^= true);
        viewSet.recordView.invalidate();
        SettingsStore.saveSettings(this, settingsState);
        int recordMessage = settingsState.saveSpeed ? 23 : 24;
        sendMessage(recordMessage);
    }

    @Override
    public void updateSpeakProgress() {
        viewSet.speakProgress.setProgress(timerTicks);
    }

    /**
     * The value is saved whatever success is; DelayedRunnable is posted only on failure.
     */
    @Override
    public void showStatus(boolean success, String extraResult) {
        SettingsStore.saveValue(this, success, extraResult);
        if (!success) {
            runOnUiThread(new DelayedRunnable(this));
        }
    }

    /**
     * Removes its listener, sizes the digits for the current digit setting and orientation, shows
     * 0, and then registers the next layout listener.
     */
    @Override
    public void onRootLayout(ViewTreeObserver.OnGlobalLayoutListener listener) {
        viewSet.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        updateLayoutSize();
        setDigitHeight(computeDigitHeight(settingsState.largeDigits, landscape));
        setSpeedDigits(0);
        addLayoutListener(this);
    }

    @Override
    public void onRelease() {

        // Same purchase poll as startup (up to 20 × 50 ms), but on the calling thread, which waits
        // up to about one second.
        int attempt = 0;
        do {
            if (attempt++ >= 20 || hasPurchase()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (Exception eden) {
            }
        } while (true);

        Bundle data = new Bundle();
        data.putBoolean(StringConstants.strings[51], !settingsState.startStopButton);
        sendToService(117, data);

        // Tracking starts here only when the start/stop button is disabled.
        if (settingsState.startStopButton == false) {
            waitAndStart(this);
        }
        sendMessage(107);
    }

    /**
     * currentDialog must be showing the check icon, and the icon's tag must hold a Boolean; the
     * new state is its negation.
     */
    @Override
    public void onCheckToggle() {
        View checkIcon = currentDialog.findViewById(vp.com.vit80.R.id.CocheIV);
        setCheckIcon(!(Boolean) checkIcon.getTag());
    }

    /**
     * Exceptions from the layout calls are swallowed.
     */
    public void onRecognizerStart() {
        try {
            addLayoutListener(this);
            layoutController.setShowAd(true);
            // Resetting the counters makes onAdFailedToLoad start again with the short delays.
            retryAttempts = 0;
            errorCount = 0;
            layoutController.applyConfiguration(this, landscape);
        } catch (Exception e) {
        }
    }

    @Override
    public void startStartupThread() {
        new Thread(() -> {
            runStartupSequence();
        }).start();
    }

    /**
     * Ignored unless tracking has started.
     */
    @Override
    public void onSpeedBarToggle() {
        if (trackingStarted != false) {
            toggleSpeedBarMode();
        }
    }

    @Override
    public void vitButtonOnClignote(View vueBouton)
    {
        runOnUiThread(new InvalidateTask(vueBouton));
    }

    /**
     * Each known recognizer error maps to a message that SendStringTask posts. Unknown codes leave
     * id at -1 and post nothing. Stopping the timer, destroying the recognizer and posting
     * UpdateRunnable happen for every code.
     */
    @Override
    public void onSpeechError(int error)
    {
        int id;
        switch (error)
        {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Timeout;
                break;
            }
            case SpeechRecognizer.ERROR_NETWORK:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Network;
                break;
            }
            case SpeechRecognizer.ERROR_AUDIO:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Audio;
                break;
            }
            case SpeechRecognizer.ERROR_SERVER:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Status;
                break;
            }
            case SpeechRecognizer.ERROR_CLIENT:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Client;
                break;
            }
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Busy;
                break;
            }
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
            {
                id = vp.com.vit80.R.string.Rec_Erreur_Permission;
                break;
            }
            default:
            {
                id = -1;
            }
        }

        if (id != -1) {
            runOnUiThread(new SendStringTask(this, resources.getString(id)));
        }
        stopSpeakTimer();
        destroySpeech();
        runOnUiThread(new UpdateRunnable(this));
    }

    /**
     * Delegates to showStatus with a null extra result.
     */
    @Override
    public void setBusy(boolean success) {
        showStatus(success, null);
    }

    /**
     * displayError is true unless a rationale should be shown for both permissions, entries 176
     * and 177. The dialog receives 1 when displayError is true and 0 otherwise.
     */
    @Override
    public void onLocationPermissionClick()
    {
        String[] strings = StringConstants.strings;
        boolean displayError = !(ActivityCompat.shouldShowRequestPermissionRationale(this, strings[176]) && ActivityCompat.shouldShowRequestPermissionRationale(this, strings[177]));
        showLocationPermissionDialog(displayError ? 1 : 0);
    }

    /**
     * adReloadPending is cleared after loadAd returns.
     */
    @Override
    public void reloadAd()
    {
        loadAd(this);
        adReloadPending = false;
    }
}
