package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class BluetoothSettingsPanel extends SettingsSectionView {
    /**
     * Creates the Bluetooth rows hidden and stores each in a layout field as it is added. Those
     * fields are set only once this constructor has run.
     */
    public BluetoothSettingsPanel(Context context, Resources resources, LayoutViews layout) {
        super(context);
        setVisibility(View.GONE);

        addView(layout.twentyNinthButton = new CheckableRow(context, resources, R.id.sbu,
                R.string.Set_Bluetooth_Util, R.string.Set_Bluetooth_Util_Mes));
        addView(layout.thirtiethButton = new CheckableRow(context, resources, R.id.sbrc,
                R.string.Set_Bluetooth_Reco, R.string.Set_Bluetooth_Reco_Com));
        addView(layout.thirtyFirstButton = new CheckableRow(context, resources, R.id.sbre, 0,
                R.string.Set_Bluetooth_Reco_Mes));
        addView(layout.thirtySecondButton = new CheckableRow(context, resources, R.id.sbrr,
                R.string.Set_Bluetooth_Rappel_Vitesse, R.string.Set_Bluetooth_Rappel_Vitesse_Mes));
        // Field names do not follow child order: firstButton is the fifth child and firstSpinner
        // the seventh.
        addView(layout.firstButton = new CheckableRow(context, resources, R.id.sbrrv, 0,
                R.string.Set_Bluetooth_Rappel_Vitesse_Volume_Mes));
        addView(layout.secondButton = new CheckableRow(context, resources, R.id.sbrrmv, 0,
                R.string.Set_Bluetooth_Rappel_Vitesse_MaxVolume_Mes));
        addView(layout.firstSpinner = new SizedSeekBar(context, R.id.sbrrw));
        addView(layout.thirdButton = new CheckableRow(context, resources, R.id.sbra,
                R.string.Set_Bluetooth_Alarme, R.string.Set_Bluetooth_Alarme_Mes));
        addView(layout.fourthButton = new CheckableRow(context, resources, R.id.sbrav, 0,
                R.string.Set_Bluetooth_Alarme_Volume_Mes));
        addView(layout.fifthButton = new CheckableRow(context, resources, R.id.sbramv, 0,
                R.string.Set_Bluetooth_Alarme_MaxVolume_Mes));
        addView(layout.secondSpinner = new SizedSeekBar(context, R.id.sbraw));
    }
}
