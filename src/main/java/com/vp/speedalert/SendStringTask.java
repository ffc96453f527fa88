/*
 * Runnable that passes its fixed text to the controller's onSpeak on whichever thread runs it.
 */
package com.vp.speedalert;

public class SendStringTask extends ControllerHolder implements Runnable {
	private final String text;
	
	public SendStringTask(ActivityCallbacks callbacks,String text) {
		super(callbacks);
		this.text=text;
	}

	@Override
	public void run() {
		this.callbacks.onSpeak(text);
	}
}
