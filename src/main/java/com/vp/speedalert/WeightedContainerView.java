/*
 * Horizontal LinearLayout with weight 4 and centred content that wraps one NumericEditText2 built
 * from refs; the weight takes effect only inside a LinearLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class WeightedContainerView extends LinearLayout {
    public WeightedContainerView(Context context, ViewRefs refs) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.weight = 4.0f;
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(new NumericEditText2(context, refs));
    }
}
