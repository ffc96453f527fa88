/*
 * Full-width horizontal row holding three header views built from the same resources, added in the
 * order CenteredColumn, CenterPanel, CenterLayout.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

@SuppressLint("ViewConstructor") public class ToolbarLayout extends LinearLayout {
	public ToolbarLayout(Context context,Resources resources) {
        super(context);
		final LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
	    setLayoutParams(layoutParams);
	    // A weight sum of 10 means any child weights are read as tenths of the row's width.
	    setWeightSum(10);
	    setOrientation(LinearLayout.HORIZONTAL);
	    // The order of the addView calls fixes the left-to-right order of the three headers.
	    final View defaultHeader = new CenteredColumn(context,resources);
	    addView(defaultHeader);
	    final View shownHeader=new CenterPanel(context,resources);
	    addView(shownHeader);
	    final View limitHeader = new CenterLayout(context,resources);
	    addView(limitHeader);
	}
}
