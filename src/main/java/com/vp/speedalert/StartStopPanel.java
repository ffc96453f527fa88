/*
 * A HeaderLayout2 section with id llstartstop: a toggle row labelled Set_Affichage that reports to
 * the given click listener, followed by a SettingsView built from layoutViews.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class StartStopPanel extends HeaderLayout2 {
	public StartStopPanel(Context context, Resources res, LayoutViews layoutViews, View.OnClickListener onClickListener) {
		super(context);
		setId(R.id.llstartstop);
		addView(new ListenerToggleItem(context, res, R.string.Set_Affichage, onClickListener));
		addView(new SettingsView(context, res, layoutViews));
	}
}
