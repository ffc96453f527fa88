package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * SpeedListLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class SpeedListLayout extends LinearLayout
{

    public SpeedListLayout(Context context, LayoutViews views)
    {
        super(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, 0, 0, Dimens.spacingM);

        setLayoutParams(params);
        // 1 is VERTICAL, so rows stack top to bottom; -1 width fills the parent.
        setOrientation(1);
        setId(R.id.listVit);

        // Exposes this list as views.speedListRow so other code can reach it.
        views.speedListRow = this;
    }

}
