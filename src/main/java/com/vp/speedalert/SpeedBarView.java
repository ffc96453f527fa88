/*
 * Horizontal row, centred at the top of its RelativeLayout parent, holding three IconView digits
 * for the hundreds, tens and units. The views are stored in the given ViewHolder, so other code
 * can set each digit's image there.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class SpeedBarView extends LinearLayout {
    public SpeedBarView(Context context, ViewHolder holder) {
        super(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, Dimens.spacingM, 0, Dimens.spacingM);
        setLayoutParams(layoutParams);
        // The id vitesse is the anchor other views use; BottomPanelView, for one, lays itself out
        // below it.
        setId(R.id.vitesse);
        setOrientation(LinearLayout.HORIZONTAL);

        // Adding the digits in the order hundreds, tens, units gives a left-to-right reading order
        // in this horizontal layout.
        holder.hundredsDigit = new IconView(context);
        addView(holder.hundredsDigit);

        holder.tensDigit = new IconView(context);
        addView(holder.tensDigit);

        holder.unitsDigit = new IconView(context);
        addView(holder.unitsDigit);
    }
}
