/*
 * Builds a centered horizontal row, 250 dp wide, holding a km/h label and an mph label. Both
 * labels are also stored in the given LayoutViews object.
 */
package com.vp.speedalert;

import static com.vp.speedalert.Dimens.spacingM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class UnitSelector extends LinearLayout {
    //km/h ou mph
    public UnitSelector(Context context, Resources res, LayoutViews views) {

        super(context);
        //deux texts view dans un layout horizontal
        WrapContentLayoutParams param = new WrapContentLayoutParams();
        param.setMargins(0, spacingM, 0, 0);
        param.width=AppUtils.dpToPx(context,250);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(param);
        // A weight sum of 1.0 sets the total that the child weights are measured against.
        setWeightSum(1.0f);

        views.kmhLabel = new HalfWidthLabel(context, res, R.id.kmh, R.string.Set_Kmh);
        addView(views.kmhLabel);
        views.mphLabel = new HalfWidthLabel(context, res, R.id.mph, R.string.Set_Mph);

        addView(views.mphLabel);
    }
}
