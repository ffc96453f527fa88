/*
 * Builds the modify text button for the panel's button row. It shows R.string.modif as white,
 * centered 18 dip text, stretched by layout weight 1 so that it shares the row width equally.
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
public class ModifyButton extends TextView {

    /**
     * An equal-weight button with id R.id.modif. ButtonRow adds it only outside track mode.
     */
    public ModifyButton(Context context) {

        super(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.weight = 1;

        setLayoutParams(layoutParams);

        // MapActivity attaches a click handler to this button that hides the panel and then starts
        // an edit on the overlay. Since track mode omits this button, that handler exists only
        // outside track mode.
        setText(R.string.modif);

        setTextColor(Color.WHITE);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        setId(R.id.modif);

        setGravity(Gravity.CENTER);

    }

}
