/*
 * Builds a settings section of Bluetooth rows. It holds toggles for Bluetooth use, the microphone,
 * voice commands, speed announcements and alarms, with volume switches and a seek bar after each
 * of the last two. Every view it creates is also stored in a field of the given LayoutViews, so
 * other code can read and change these controls through that shared object once the panel exists.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class BluetoothSettingsPanel extends SettingsSectionView {
    public BluetoothSettingsPanel(Context context, Resources resources, LayoutViews layout) {
        super(context);
        // The panel starts GONE and takes no space until other code changes its visibility.
        setVisibility(View.GONE);

        addView(layout.bluetoothSwitch = new CheckableRow(context, resources, R.id.sbu,
                R.string.Set_Bluetooth_Util, R.string.Set_Bluetooth_Util_Mes));
        addView(layout.bluetoothMicSwitch = new CheckableRow(context, resources, R.id.sbrc,
                R.string.Set_Bluetooth_Reco, R.string.Set_Bluetooth_Reco_Com));
        // This row and the other follow-on rows pass 0 where the title string id would go, so they
        // supply only a message resource.
        addView(layout.bluetoothVoiceCommandSwitch = new CheckableRow(context, resources, R.id.sbre, 0,
                R.string.Set_Bluetooth_Reco_Mes));
        addView(layout.bluetoothSpeedAnnounceSwitch = new CheckableRow(context, resources, R.id.sbrr,
                R.string.Set_Bluetooth_Rappel_Vitesse, R.string.Set_Bluetooth_Rappel_Vitesse_Mes));
        addView(layout.bluetoothSpeedVolumeSwitch = new CheckableRow(context, resources, R.id.sbrrv, 0,
                R.string.Set_Bluetooth_Rappel_Vitesse_Volume_Mes));
        addView(layout.bluetoothSpeedMaxVolumeSwitch = new CheckableRow(context, resources, R.id.sbrrmv, 0,
                R.string.Set_Bluetooth_Rappel_Vitesse_MaxVolume_Mes));
        // The seek bar is added right after the two speed volume switches, which keeps it with the
        // speed announcement controls in the row order that addView gives.
        addView(layout.bluetoothSpeedVolumeBar = new SizedSeekBar(context, R.id.sbrrw));
        addView(layout.bluetoothAlarmSwitch = new CheckableRow(context, resources, R.id.sbra,
                R.string.Set_Bluetooth_Alarme, R.string.Set_Bluetooth_Alarme_Mes));
        addView(layout.bluetoothAlarmVolumeSwitch = new CheckableRow(context, resources, R.id.sbrav, 0,
                R.string.Set_Bluetooth_Alarme_Volume_Mes));
        addView(layout.bluetoothAlarmMaxVolumeSwitch = new CheckableRow(context, resources, R.id.sbramv, 0,
                R.string.Set_Bluetooth_Alarme_MaxVolume_Mes));
        addView(layout.bluetoothAlarmVolumeBar = new SizedSeekBar(context, R.id.sbraw));
    }
}
