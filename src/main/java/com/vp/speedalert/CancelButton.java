/*
 * Builds the cancel text button for the panel's button row. It shows the platform cancel string as
 * white, centered 18 dip text, and is stretched by layout weight so that it shares the row width
 * with its sibling buttons.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vp.com.vit80.R;

@SuppressLint("AppCompatCustomView")
public class CancelButton extends TextView {

    /**
     * An equal-weight button in ButtonRow, with id R.id.annule.
     */
    public CancelButton(Context context) {

        super(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // With weight 1 and ButtonRow's weight sum of 2 or 3, this button takes a half or a third
        // of the row width.
        layoutParams.weight = 1;

        setLayoutParams(layoutParams);

        setText(android.R.string.cancel);

        setTextColor(Color.WHITE);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        setId(R.id.annule);

        setGravity(Gravity.CENTER);

    }

}
