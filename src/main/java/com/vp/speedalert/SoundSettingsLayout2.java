/*
 * Configures a SettingsSectionView with the llson id and a small top margin, then adds a
 * Set_Sel_Son caption and a SoundLabelView, which it also publishes as views.alarmSoundLabel.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vp.com.vit80.R;

public class SoundSettingsLayout2 extends SettingsSectionView {
    public SoundSettingsLayout2(Context context, Resources res, LayoutViews views) {
        super(context);
        this.setId(R.id.llson);
        // The cast needs the SettingsSectionView constructor to have already set LinearLayout
        // params; with none, getLayoutParams returns null and setMargins throws.
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.setMargins(0, Dimens.spacingS, 0, 0);
        this.setLayoutParams(params);
        this.addView(new ToggleItem(context, res, R.string.Set_Sel_Son));
        views.alarmSoundLabel = new SoundLabelView(context, res, false);
        this.addView(views.alarmSoundLabel);
    }
}
