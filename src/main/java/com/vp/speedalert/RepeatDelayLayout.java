/*
 * Stacks a ToggleItem labelled by Set_Rep_Mes_Delai above a NumberInputField in a vertical,
 * wrap-content LinearLayout. The field is created here and handed out through the LayoutViews
 * holder passed to the constructor.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import vp.com.vit80.R;

class RepeatDelayLayout extends LinearLayout {
    public RepeatDelayLayout(Context context, Resources res, LayoutViews views) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);
        this.addView(new ToggleItem(context, res, R.string.Set_Rep_Mes_Delai));
        // Publishes the new input through views, replacing any earlier reference.
        views.delayInput = new NumberInputField(context);
        this.addView(views.delayInput);
    }
}
