/*
 * Vertical column with a ToggleItem labelled with the repeat-duration string above a NumberField.
 * The field is stored in LayoutViews.repeatDurationInput so it can be read later.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import vp.com.vit80.R;

public
@SuppressLint("ViewConstructor")
class ReportDurationView extends LinearLayout {

    public ReportDurationView(Context context, Resources resources, LayoutViews views) {
        super(context);

        this.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The toggle row sits above the number field.
        this.setOrientation(VERTICAL);

        // The toggle is not stored in views, so only the number field stays reachable.
        this.addView(new ToggleItem(context, resources,
                R.string.Set_Rep_Mes_Duree));

        views.repeatDurationInput = new NumberField(context);
        this.addView(views.repeatDurationInput);
    }
}
