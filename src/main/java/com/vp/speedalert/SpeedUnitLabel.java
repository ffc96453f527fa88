/*
 * Gray TextView with the reference id and the Kmh string. It is placed in a RelativeLayout at the
 * parent's right edge with a medium right margin, and its bottom is aligned with the view whose id
 * is vitesse. That view must be a sibling in the same RelativeLayout for the bottom rule to apply.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class SpeedUnitLabel extends TextView {
    public SpeedUnitLabel(Context context) {
        super(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vitesse);
        layoutParams.setMargins(0, 0, Dimens.spacingM, 0);
        this.setLayoutParams(layoutParams);
        this.setId(R.id.reference);
        AppUtils.setGrayTextColor(context, this);
        this.setText(context.getResources().getString(R.string.Kmh));
    }
}
