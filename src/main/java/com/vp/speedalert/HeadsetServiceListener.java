/*
 * Bridges the Bluetooth profile service callbacks to a BluetoothHeadsetListener and ignores every
 * profile except HEADSET. On connect it hands on the proxy cast to BluetoothHeadset.
 */
package com.vp.speedalert;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/*
 *********************************************************************************
 *
 * HeadsetServiceListener
 *
 *********************************************************************************
*/
public class HeadsetServiceListener implements BluetoothProfile.ServiceListener
{
	private final BluetoothHeadsetListener listener;

	public HeadsetServiceListener(BluetoothHeadsetListener headsetListener)
	{
		listener = headsetListener;
	}

	@Override
	public void onServiceConnected(int profile, BluetoothProfile proxy)
	{
		// The profile check comes before the cast, so a proxy for another profile never reaches
		// the BluetoothHeadset cast.
		if (profile == BluetoothProfile.HEADSET)
		{
			listener.onHeadsetConnected((BluetoothHeadset)proxy);
		}
	}

	@Override
	public void onServiceDisconnected(int profile)
	{
		if (profile == BluetoothProfile.HEADSET)
		{
			// Disconnection reuses the connect callback with null, so the listener must accept a
			// null headset.
			listener.onHeadsetConnected(null);
		}
	}

}
