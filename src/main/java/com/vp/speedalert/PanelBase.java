/*
 * Any other broadcast, and a boot with the setting off, do nothing. The start needs
 * FLAG_ACTIVITY_NEW_TASK because a receiver's context has no task of its own.
 */
package com.vp.speedalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The boot receiver: once the device has started, it opens the main screen when the boot setting
 * (SettingsStore.isBootStartEnabled) is on. DefaultPanel is its manifest entry.
 */
public class PanelBase extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && SettingsStore.isBootStartEnabled(context))
            context.startActivity(new Intent(context, PlaceholderBaseView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
