package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class RepeatNamePanel extends LinearLayout {
	/**
	 * A vertical pair of a toggle label above a number input. The input is also stored as
	 * layoutViews.repeatCountInput.
	 */
	public RepeatNamePanel(final Context context, final Resources res, LayoutViews layoutViews) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setOrientation(VERTICAL);
		addView(new ToggleItem(context,res, R.string.Set_Rep_Mes_Nombre));
		addView(layoutViews.repeatCountInput = new NumberInput(context));

	}
}
