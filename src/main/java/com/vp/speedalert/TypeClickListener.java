package com.vp.speedalert;

import android.view.View;

/**
 * Forwards every click to MainScreen.onRepeatTypeClick with the clicked view.
 */
public class TypeClickListener implements View.OnClickListener {

	private final MainScreen screen;

	public TypeClickListener(MainScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.onRepeatTypeClick(v);
	}

}
