/*
 * Builds a horizontal row holding one centered inner LinearLayout of three IconViews. The holder
 * stores them as hundreds, tens and units digits. The row takes id R.id.vitesse, and inside
 * SpeedRow it sits left of the unit label.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class ValueRow extends LinearLayout {

    public ValueRow(Context context, ViewHolder holder, boolean landscape) {

        super(context);

        // RelativeLayout params because SpeedRow, a RelativeLayout, is the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int margin = Dimens.spacingM;

        params.setMargins(0, margin, 0, margin);

        // addRule with the same verb replaces the earlier anchor. In portrait, BELOW rlv therefore
        // overrides BELOW hud, and only landscape keeps hud.
        params.addRule(RelativeLayout.BELOW, R.id.hud);

        if (!landscape) {

            params.addRule(RelativeLayout.BELOW, R.id.rlv);

        }

        // LEFT_OF R.id.reference keeps the digits clear of SpeedLabel2, which in turn aligns its
        // bottom with this row.
        params.addRule(RelativeLayout.LEFT_OF, R.id.reference);

        setLayoutParams(params);

        setGravity(Gravity.CENTER);

        setId(R.id.vitesse);

        setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout iconRow = new LinearLayout(context);

        iconRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconRow.setGravity(Gravity.CENTER);

        // The digits are added left to right in this order, so hundreds shows leftmost and units
        // rightmost.
        holder.hundredsDigit = new IconView(context);

        iconRow.addView(holder.hundredsDigit);

        holder.tensDigit = new IconView(context);

        iconRow.addView(holder.tensDigit);

        holder.unitsDigit = new IconView(context);

        iconRow.addView(holder.unitsDigit);

        addView(iconRow);

    }

}
