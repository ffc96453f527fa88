/*
 * Timer task that calls the supplied callback's onTick on the Timer's thread each time it runs.
 */
package com.vp.speedalert;

import java.util.TimerTask;

class TimerCallbackTask extends TimerTask {
	private final TimerCallback callback;
	
	public TimerCallbackTask(TimerCallback callback) { 
		this.callback=callback;
	}

	@Override
	public void run() {
		callback.onTick();
	}
}
