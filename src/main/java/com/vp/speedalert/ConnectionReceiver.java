/*
 * Broadcast receiver that hands each received intent, with its context, to the listener given at
 * construction; with a null listener, broadcasts are ignored.
 */
package com.vp.speedalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectionReceiver extends BroadcastReceiver  {
	private IntentReceiver listener;
	
	public ConnectionReceiver(IntentReceiver listener) {
		this.listener=listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener!=null) listener.onIntentReceived(context,intent);
	}
}
