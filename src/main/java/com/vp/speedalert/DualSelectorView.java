/*
 * Builds a centred horizontal row holding a "normal" and a "large" HalfWidthLabel. Each label is
 * stored in the shared LayoutViews so other code can reach it after construction.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class DualSelectorView extends LinearLayout {

    public DualSelectorView(Context context, Resources resources,
                            LayoutViews views) {
        super(context);

        WrapContentLayoutParams params = new WrapContentLayoutParams();
        // A fixed 250 dp width, converted to pixels for the device's density, with only a top
        // margin of Dimens.spacingM.
        params.width = AppUtils.dpToPx(context, 250);
        params.setMargins(0, Dimens.spacingM, 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.setLayoutParams(params);
        // A weight sum of 1.0 is the total that the children's layout weights are measured
        // against.
        this.setWeightSum(1.0F);

        // Create each half-width label and add to layout

        views.normalSizeLabel = new HalfWidthLabel(context, resources,
                R.id.normale, R.string.Set_Normale);
        this.addView(views.normalSizeLabel);

        views.largeSizeLabel = new HalfWidthLabel(context, resources,
                R.id.large, R.string.Set_Large);
        this.addView(views.largeSizeLabel);
    }

}
