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

	void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener layoutListener);

	void clBouton(View v);

	boolean handleMessage(Message msg);

	void resetVoiceButton();

	void onResumeAdTimer();

	void onBind(IBinder binder);

    void onReadyForSpeech();

    void onCalibrateDone();

	void onColorChange(View view, int color);

	void onClear();

	void onRecordToggle();

	void onAdLoaded();

	void onDialogClosed();

	void resumeAd();

	void onExit();

	void onFocus();

	void resetVoiceButtonAfterError();

	void updateSpeakProgress();

	void onPauseAdTimer();

	void pauseAd();

    void onInitView();

	void stopSpeechListening();

	void onVoiceClick();

	void onLaunch();

	void resetSelectedButton();

	void onSpeakTimerTick();

	void onOpen();

	void onPanelClosed();

	void onPanelOpened();

	void onRetryAdTimer();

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

	void onTick();

	void onTimeout();

	void onSpeedBarToggle();

	void onWake();

	void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener);

	void vitButtonOnClignote(View view);

	Context getContext();

	void onHudToggle();

}
