/*
 * A TextView preset for a LinearLayout parent, with wrap-content size and black text at 32 sp.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LargeTextView extends TextView {

    public LargeTextView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setTextColor(Color.BLACK);
        // SP units scale with the user's system font size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0F);
    }
}
