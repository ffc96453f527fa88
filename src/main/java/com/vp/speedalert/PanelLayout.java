/*
 * Row that creates four gauge and status views and adds them to itself. It also stores each view
 * in the supplied ViewHolder, so other code can reach them later.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor") public class PanelLayout extends LinearLayout {
	
	public PanelLayout(Context context,ViewHolder etats,boolean ajusteTout,boolean showStartStop) {
		super(context);
		final RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // With ajusteTout the panel is pinned to the parent's top; otherwise it goes below the
        // view with id vitesse.
        if (ajusteTout) layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (!ajusteTout) layoutParams.addRule(RelativeLayout.BELOW,R.id.vitesse);
        // In both cases it spans horizontally between the hud view and the param view.
        layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.hud);
        layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.param);
		setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
	    // A weight sum of 1 means any child weights are read as fractions of the row's width.
	    setWeightSum(1);
        // Every child gets the same showStartStop flag, and the order of addView calls fixes the
        // left-to-right order.
        etats.startButton=new SpeedGauge(context,showStartStop);
		addView(etats.startButton);
	    etats.statusText=new StateTextView(context,showStartStop);
	    addView(etats.statusText);
	    etats.extraButton=new SegmentView(context,showStartStop);
		addView(etats.extraButton);
		etats.recordView=new RpmGauge(context,showStartStop);
		addView(etats.recordView);
	}
}
