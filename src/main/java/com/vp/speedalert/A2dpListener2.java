/*
 * Callback pair for an A2DP profile proxy: one method receives the connected proxy, the other
 * signals that it is gone.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothA2dp;

/*
 *********************************************************************************
 *
 * A2dpListener2
 *
 *********************************************************************************
*/
interface A2dpListener2
{
	void onA2dpConnected(BluetoothA2dp a2dpProxy);
	void onA2dpDisconnected();
}
