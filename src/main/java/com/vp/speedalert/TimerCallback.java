/*
 * A single callback, invoked on each run of a TimerCallbackTask.
 */
package com.vp.speedalert;

interface TimerCallback {
	void onTick();
}
