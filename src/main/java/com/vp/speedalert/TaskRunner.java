package com.vp.speedalert;

/**
 * A Runnable that has the held callbacks report a speed not recognised when it runs.
 */
public class TaskRunner extends ControllerHolder implements Runnable {
	public TaskRunner(ActivityCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public void run() {
		callbacks.showSpeedNotRecognized();
	}
}
