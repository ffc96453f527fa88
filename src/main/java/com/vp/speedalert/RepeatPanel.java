/*
 * A vertical panel with id llrep that stacks four repeat-setting rows in order. The first three
 * rows are also stored in layoutViews, and each row's constructor receives layoutViews as well.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class RepeatPanel extends LinearLayout {
	public RepeatPanel(Context context, Resources res, LayoutViews layoutViews) {
		super(context);
		// These are RelativeLayout params, so they only take effect when the panel is added to a
		// RelativeLayout parent.
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(VERTICAL);
		setId(R.id.llrep);
		addView(layoutViews.repeatPanel = new RepeatOptionsLayout(context, res, layoutViews));
		addView(layoutViews.repeatCountRow = new RepeatNamePanel(context, res, layoutViews));
		addView(layoutViews.repeatDurationRow = new ReportDurationView(context, res, layoutViews));
		// The interval row is added as a child only; no layoutViews field is set to it here.
		addView(new RepeatIntervalLayout(context, res, layoutViews));
	}
}
