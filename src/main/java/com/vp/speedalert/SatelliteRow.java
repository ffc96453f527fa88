package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("ViewConstructor")
public class SatelliteRow extends LinearLayout {
    /**
     * leftOfId is an anchor view id for LEFT_OF; zero or below adds no anchor. With fullWidth the row
     * takes the full parent width.
     */
    public SatelliteRow(Context context, int leftOfId, int topMargin, boolean fullWidth) {
        super(context);
        RelativeLayout.LayoutParams leftRowParams = new RelativeLayout.LayoutParams(
                fullWidth ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftRowParams.setMargins(0, topMargin, Dimens.spacingM, 0);
        leftRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (leftOfId > 0)
            leftRowParams.addRule(RelativeLayout.LEFT_OF, leftOfId);

        setLayoutParams(leftRowParams);
        setOrientation(LinearLayout.VERTICAL);
    }
}
