/*
 * Settings section that starts GONE and holds one ToggleItem for Set_Mes_Prem, stored in
 * views.fourthLabel, where other code can reach it.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

public class PremiumOptionRow extends SettingsSectionView {
    public PremiumOptionRow(Context context, Resources res, LayoutViews views) {
        super(context);
        this.setVisibility(View.GONE);

        ToggleItem radiobutton = new ToggleItem(context, res, R.string.Set_Mes_Prem, true);
        views.fourthLabel = radiobutton;
        this.addView(radiobutton);

    }

}
