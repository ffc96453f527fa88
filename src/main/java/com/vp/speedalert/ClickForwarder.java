package com.vp.speedalert;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
	private final ConfirmEraseDialog target;
	
	public ClickForwarder(ConfirmEraseDialog target) {
		this.target=target;
	}

	@Override
	public void onClick(View v) {
		target.confirm();
	}
}
