/*
 * Horizontal LinearLayout that centers a single SpeedLabel inside itself and is centered within
 * its parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class CenterPanel extends LinearLayout {
    public CenterPanel(Context context, Resources res) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // A weight of 4 gives this panel four shares of the spare space for every one share a
        // sibling of weight 1 gets; weight only applies when the parent is a LinearLayout, since
        // these are LinearLayout params.
        params.weight = 4.0f;
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        SpeedLabel speedLabel = new SpeedLabel(context, res);
        this.addView(speedLabel);
    }
}
