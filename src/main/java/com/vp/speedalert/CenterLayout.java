/*
 * Builds a horizontal LinearLayout that centers a single LimitLabel. Its layout params are
 * LinearLayout ones, so it belongs inside a LinearLayout parent.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor")
public class CenterLayout extends LinearLayout {
    //la partie centrée
    public CenterLayout(Context context, Resources res) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Weight 4 gives this view a share of the parent's leftover space in proportion to its
        // siblings' weights.
        params.weight = 4;
        //construit le layout
        setLayoutParams(params);
        setGravity(Gravity.CENTER_HORIZONTAL);

        addView(new LimitLabel(context, res));


    }
}
