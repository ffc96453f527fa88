/*
 * Panel holding a single help message ToggleItem, shown later through the views holder.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;

import vp.com.vit80.R;

public class HelpPanel extends SettingsSectionView {

    public HelpPanel(Context context, Resources resources, LayoutViews views) {
        super(context);
        // Starts hidden and exposes itself through views.helpRow.
        setVisibility(GONE);
        // Added after the visibility is set, so the item never shows until the panel is made
        // visible.
        addView(new ToggleItem(context, resources, R.string.Set_Mes_Aide, true));
        views.helpRow = this;
    }
}
