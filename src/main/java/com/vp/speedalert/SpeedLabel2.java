/*
 * The speed unit label, showing R.string.Kmh in gray. It is pinned to the right edge of its
 * RelativeLayout parent, with its bottom aligned to the R.id.vitesse view.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class SpeedLabel2 extends TextView {

    public SpeedLabel2(Context context) {

        super(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // R.id.vitesse is ValueRow's id, and ValueRow sits LEFT_OF this label's R.id.reference.
        // The two views therefore position against each other inside SpeedRow.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.vitesse);

        layoutParams.setMargins(0, 0, Dimens.spacingXs, 0);

        setLayoutParams(layoutParams);

        setId(R.id.reference);

        AppUtils.setGrayTextColor(context, this);

        setText(context.getResources().getString(R.string.Kmh));

    }

}
