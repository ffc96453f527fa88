package com.vp.speedalert;

/**
 * A Runnable that reports a timeout to the held callbacks when it runs.
 */
public class TaskRunner extends ControllerHolder implements Runnable {
	public TaskRunner(ActivityCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public void run() {
		callbacks.onTimeout();
	}
}
