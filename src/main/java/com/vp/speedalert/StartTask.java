package com.vp.speedalert;

/**
 * Runnable that calls the controller's resetVoiceButton on whichever thread runs it.
 */
public class StartTask extends ControllerHolder implements Runnable {
	public StartTask(ActivityCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public void run() {
	    callbacks.resetVoiceButton();
	}
}
