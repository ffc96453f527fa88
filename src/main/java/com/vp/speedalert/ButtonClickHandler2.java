/*
 * Forwards every click to the controller's clBouton method, passing along the view that was
 * clicked.
 */
package com.vp.speedalert;

import android.view.View;

public class ButtonClickHandler2 extends ControllerHolder implements View.OnClickListener {
	public ButtonClickHandler2(ActivityCallbacks callbacks) {
		super(callbacks);
	}

	@Override
	public void onClick(View v) {
		callbacks.clBouton(v);
	}
}
