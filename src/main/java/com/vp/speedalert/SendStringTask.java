package com.vp.speedalert;

/**
 * Runnable that passes the stored string to the controller's onSpeak.
 */
public class SendStringTask extends ControllerHolder implements Runnable {
	private final String argument;
	
	public SendStringTask(ActivityCallbacks context,String argument) {
		super(context);
		this.argument=argument;
	}

	@Override
	public void run() {
		this.callbacks.onSpeak(argument);
	}
}
