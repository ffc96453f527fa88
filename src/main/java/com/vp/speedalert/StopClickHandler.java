package com.vp.speedalert;

import android.view.View;

/**
 * Any click, on any view, calls the controller's onHudToggle.
 */
public class StopClickHandler extends ControllerHolder implements View.OnClickListener {
	public StopClickHandler(ActivityCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public void onClick(View v) {
		callbacks.onHudToggle();
	}
}
