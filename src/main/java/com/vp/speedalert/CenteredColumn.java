/*
 * A LinearLayout holding one DefaultLabel, centered horizontally both within its parent and for
 * its own content, with a layout weight of 2.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class CenteredColumn extends LinearLayout {
    public CenteredColumn(Context context, Resources res) {
        super(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Weight only takes effect when the parent is a LinearLayout; there this column gets twice
        // the leftover space of a weight-1 sibling.
        params.weight = 2.0f;
        this.setLayoutParams(params);

        this.setGravity(Gravity.CENTER_HORIZONTAL);

        this.addView(new DefaultLabel(context, res));
    }
}
