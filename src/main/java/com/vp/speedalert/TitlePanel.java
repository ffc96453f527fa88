/*
 * HeaderLayout2 with id R.id.llpr holding, in order, a toggle item titled R.string.Set_Titre_Prem
 * wired to toggleListener and a PremiumOptionRow built from blinkViews.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

public class TitlePanel extends HeaderLayout2 {
    public TitlePanel(Context context, Resources res, LayoutViews blinkViews, View.OnClickListener toggleListener) {
        super(context);
        setId(R.id.llpr);
        addView(new ListenerToggleItem(context, res, R.string.Set_Titre_Prem, toggleListener));
        addView(new PremiumOptionRow(context, res, blinkViews));
    }
}
