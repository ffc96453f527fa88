package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class SatelliteRow extends LinearLayout {
    /**
     * leftOff is an anchor view id for LEFT_OF; zero or below adds no anchor. With noLeft the row
     * takes the full parent width.
     */
    public SatelliteRow(Context context, int leftOff, int topOff, boolean noLeft) {
        super(context);
        RelativeLayout.LayoutParams leftRowParams = new RelativeLayout.LayoutParams(
                noLeft ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftRowParams.setMargins(0, topOff, Dimens.spacingM, 0);
        leftRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (leftOff > 0)
            leftRowParams.addRule(RelativeLayout.LEFT_OF, leftOff);

        setLayoutParams(leftRowParams);
        setOrientation(LinearLayout.VERTICAL);
    }
}
