/*
 * Timer task that calls onRepeatDue on the given callbacks each time the Timer runs it.
 */
package com.vp.speedalert;

import java.util.TimerTask;

public class PollTimerTask extends TimerTask {
	private final PlayerCallbacks poller;

	public PollTimerTask(PlayerCallbacks poller) {
		this.poller=poller;
	}

	@Override
	public void run() {
		poller.onRepeatDue();
	}
}
