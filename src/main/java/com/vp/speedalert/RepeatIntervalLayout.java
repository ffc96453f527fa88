/*
 * Vertical layout that places a labelled toggle item above a numeric input for the repeat
 * interval. It records the input in the shared views holder.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class RepeatIntervalLayout extends LinearLayout {

    public RepeatIntervalLayout(Context context, Resources resources, LayoutViews views) {
        super(context);

        // Wrap-content params for a LinearLayout parent, so the block is only as wide as its
        // widest child.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        addView(new ToggleItem(context, resources, R.string.Set_Rep_Mes_Interval));
        // Stored in views.repeatIntervalInput before being added, so the holder points at the displayed
        // instance.
        views.repeatIntervalInput = new NumericEditText(context);
        addView(views.repeatIntervalInput);
    }
}
