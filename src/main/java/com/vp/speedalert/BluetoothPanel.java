package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class BluetoothPanel extends HeaderLayout2 {
    /**
     * Adds a Bluetooth toggle wired to listener, then the settings panel built from views, in that
     * order.
     */
    public BluetoothPanel(Context context, Resources res, LayoutViews views, View.OnClickListener listener) {
        super(context);

        ListenerToggleItem toggle = new ListenerToggleItem(context, res, R.string.Set_Bluetooth, listener);
        this.addView(toggle);

        BluetoothSettingsPanel settingsPanel = new BluetoothSettingsPanel(context, res, views);

        this.addView(settingsPanel);
    }
}
