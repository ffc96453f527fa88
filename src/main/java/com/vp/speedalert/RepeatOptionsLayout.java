/*
 * Stacks a ToggleItemWithValue header and three RadioOption rows in a vertical layout sized for a
 * RelativeLayout parent. The rows use the Set_Rep_Infini, Set_Rep_Duree and Set_Rep_Nombre strings
 * in that order. The order of the addView calls sets their top-to-bottom order on screen.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * The ViewConstructor lint is silenced because the only constructor takes Resources and
 * LayoutViews as well as Context, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class RepeatOptionsLayout extends LinearLayout {
    public RepeatOptionsLayout(Context context, Resources res, LayoutViews views) {
        super(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);
        this.addView(new ToggleItemWithValue(context, res, R.string.Set_Mes_Type_Note));
        // views.radioButtons needs at least three slots. Each option's last argument equals its slot
        // index, 0 to 2.
        views.radioButtons[0] = new RadioOption(this.getContext(), res, R.string.Set_Rep_Infini, 0);
        this.addView(views.radioButtons[0]);
        views.radioButtons[1] = new RadioOption(this.getContext(), res, R.string.Set_Rep_Duree, 1);
        this.addView(views.radioButtons[1]);
        views.radioButtons[2] = new RadioOption(this.getContext(), res, R.string.Set_Rep_Nombre, 2);
        this.addView(views.radioButtons[2]);
    }
}
