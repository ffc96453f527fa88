package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

public class TroncSonPanel extends SettingsSectionView {
    /**
     * The sound label is exposed through views.sectionSoundLabel so other code can update it after
     * construction.
     */
    public TroncSonPanel(Context context, Resources res, LayoutViews views) {

        super(context);

        this.setId(R.id.lltrson);

        ToggleItem troncSon = new ToggleItem(context, res, R.string.Set_Tronc_Son);
        this.addView(troncSon);

        SoundLabelView soundLabel = new SoundLabelView(context, res, true);
        views.sectionSoundLabel = soundLabel;
        this.addView(soundLabel);

    }
}
