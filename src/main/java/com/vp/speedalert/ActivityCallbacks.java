/*
 * Declares the hooks that this screen's views, listeners, timers and dialogs call back into on the
 * controller. They cover button clicks, layout passes, speech recognition results and errors, ad
 * loading and its timers, GPS and location dialogs, and service binding and loss. They also cover
 * the record, check, speed-bar and HUD toggles. handleMessage and getContext are the only members
 * that return a value: handleMessage returns a boolean, and getContext returns the Context.
 */
package com.vp.speedalert;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Callbacks that the screen's views and listeners invoke on the controller. Android never calls
 * them by itself; the controller also supplies the Context.
 */
public interface ActivityCallbacks
{
	void onRefresh();

	void onValueRowLayout(ViewTreeObserver.OnGlobalLayoutListener layoutListener);

	void clBouton(View v);

	boolean handleMessage(Message msg);

	void resetVoiceButton();

	void onResumeAdTimer();

	void onBind(IBinder binder);

    void onReadyForSpeech();

    void onCalibrateDone();

	void onColorChange(View view, int color);

	void onLocationPermissionClick();

	void onRecordToggle();

	void onAdLoaded();

	void onDialogClosed();

	void resumeAd();

	void onGpsDialogOk();

	void onGpsOffDialogCancel();

	void resetVoiceButtonAfterError();

	void updateSpeakProgress();

	void onPauseAdTimer();

	void pauseAd();

    void onStartStopClick();

	void stopSpeechListening();

	void onVoiceClick();

	void onGpsOffDialogOk();

	void resetSelectedButton();

	void onSpeakTimerTick();

	void onGpsDialogCancel();

	void onGpsDialogCancelled();

	void loadAdNow();

	void onRetryAdTimer();

    /**
     * The error code is handed over as received, with no mapping done here.
     */
    void onAdFailedToLoad(int errorCode);

	void onRelease();

	void onReset();

	void openLocationSettings();

	void onSpeechResults(Bundle results);

	void onSpeechError(int error);

	void onSpeak(String message);

	void onServiceLost();

	void showSpeakPrompt();

	void reloadAd();

	void onCheckToggle();

	void startStartupThread();

	void showSpeedNotRecognized();

	void onSpeedBarToggle();

	void onLocationDialogDismissed();

	void onRootLayout(ViewTreeObserver.OnGlobalLayoutListener listener);

	void vitButtonOnClignote(View view);

	Context getContext();

	void onHudToggle();

}
