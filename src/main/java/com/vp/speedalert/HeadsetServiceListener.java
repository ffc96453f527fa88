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
	private final BluetoothHeadsetListener parent;

	public HeadsetServiceListener(BluetoothHeadsetListener parent_)
	{
		parent = parent_;
	}

	@Override
	public void onServiceConnected(int profil, BluetoothProfile proxy)
	{
		// Other profiles are ignored, so only a headset proxy is ever cast here.
		if (profil == BluetoothProfile.HEADSET)
		{
			parent.onHeadsetConnected((BluetoothHeadset)proxy);
		}
	}

	@Override
	public void onServiceDisconnected(int profil)
	{
		if (profil == BluetoothProfile.HEADSET)
		{
			// Disconnection reuses the connect callback with null, so the parent must accept a
			// null headset.
			parent.onHeadsetConnected((BluetoothHeadset)null);
		}
	}

}
