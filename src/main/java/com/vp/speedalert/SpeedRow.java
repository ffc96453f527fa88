/*
 * Builds the speed display row, a RelativeLayout placed below R.id.rlv. It holds ValueRow with the
 * digit icons and SpeedLabel2 with the unit, and stores both views in holder.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SpeedRow extends RelativeLayout {

    public SpeedRow(Context context, ViewHolder holder, boolean landscape) {

        super(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(BELOW, R.id.rlv);

        setLayoutParams(layoutParams);

        // Landscape also centers the children vertically.
        if (landscape) {
            setGravity(Gravity.CENTER_VERTICAL);
        }

        // ValueRow is created first and fills the holder's three digit fields itself. landscape is
        // passed on to it, and in landscape ValueRow's anchor stays R.id.hud instead of R.id.rlv.
        holder.valueRow = new ValueRow(context, holder, landscape);

        addView(holder.valueRow);

        holder.unitText = new SpeedLabel2(context);

        addView(holder.unitText);

    }

}
